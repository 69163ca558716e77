/*
 * An Android service, both bound and started, that holds a single Socket.IO connection to the chat
 * server. onCreate calls createSocket, which builds auth data from stored preference values and a
 * fresh timestamp, registers one listener per server event and then connects. Each listener
 * receives the service so it can call back into it. Bound clients get the instance through
 * LocalBinder and call methods such as sendMessagesReceived. updateTokens logs in again and
 * rebuilds the socket, and onDestroy disconnects and drops it. The lazy repositories and
 * preferences need a context, so nothing may touch them before onCreate.
 */
package com.evrono.infoapps.services

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.evrono.infoapps.models.Message
import com.evrono.infoapps.network.socket.response.ChatId
import com.evrono.infoapps.network.socket.response.MessageIds
import app.extensions.getAppVersionName
import app.extensions.launchWithErrorHandler
import app.chat.handlers.ChatEventListener
import app.chat.handlers.ChatInfoEventListener
import app.chat.handlers.ChatParticipantEventListener
import app.chat.handlers.ConnectOptionsListener
import app.chat.handlers.MessageStatusEventListener
import app.chat.handlers.NewsOptionsListener
import app.chat.handlers.SocketAckLogger
import app.chat.handlers.SocketConnectListener
import session.SessionHolder
import io.socket.client.IO
import io.socket.client.Socket
import app.mapping.ChatConverter
import app.mapping.MessageMapper
import app.mapping.UserMapper
import app.network.NetworkModule
import org.json.JSONObject
import app.session.ChatProviderImpl
import app.session.MessageProviderImpl
import app.session.MainProviderImpl
import app.session.UserProviderImpl
import logging.Logger2
import logging.log
import java.net.URISyntaxException
import java.util.Date

class ChatSocketService : LifecycleService() {
    /**
     * Stays null until createSocket succeeds, and is set back to null in onDestroy.
     */
    var socket: Socket? = null
    /**
     * The service has no context while it is constructed (attachBaseContext comes after), so
     * everything that needs one is made on first use, from onCreate on.
     */
    val lazyApi = lazy { SessionHolder.getSessionStorage(this) }
    val chatHandler by lazy { MessageProviderImpl(this) }
    val chatRepository by lazy { ChatProviderImpl(this) }
    val statusRepository by lazy { UserProviderImpl(this) }
    /**
     * The mapper captures preferences.userId on first access, so later changes to the stored user
     * id do not reach it; the same holds for contactsRepository.
     */
    val messageRepository by lazy { MessageMapper(preferences.userId) }
    val contactsRepository by lazy { ChatConverter(preferences.userId) }
    val userMapper = UserMapper()
    val loginRepository: MainProviderImpl by lazy { SessionHolder.getMainProvider(this) }

    /**
     * Binder given to clients
     */
    val binder = LocalBinder()

    /**
     * Class used for the client Binder.
     */
    inner class LocalBinder : Binder() {
        fun getService(): ChatSocketService = this@ChatSocketService
    }

    fun createSocket() {
        // Only a socket that is connected right now stops a rebuild.
        if (isConnected()) { return }

        val options = IO.Options()
        // The client retries on its own, waiting from 2000 ms and backing off up to 5000 ms
        // between attempts.
        options.reconnection = true
        options.reconnectionDelay = 2000
        options.reconnectionDelayMax = 5000
        // Uses websocket transport only, with no fallback to polling.
        options.transports = arrayOf("websocket")
        // Milliseconds since the epoch. The value goes into auth and into the access value, so
        // each socket creation produces a new access value.
        val timestamp = Date().time.toString()
        val public = preferences.readValue("token1", true)
        val decrypt = preferences.readValue("token2", true)
        // Only this derived value is sent; the token2 value itself never appears in the auth map.
        val access = Logger2.hash(decrypt + timestamp)
        val appVersion = this.getAppVersionName()
        val association = preferences.appId
        options.auth = mapOf("association" to association, "public" to public, "access" to access,
            "timestamp" to timestamp, "appVersion" to appVersion)
        options.query = "appVersion=" + appVersion
        try {
            // If the address is malformed, the method logs the error and returns without
            // registering listeners or connecting.
            socket = IO.socket(app.network.ServerAddress.of("https://chat-api.example"), options)
        } catch (e: URISyntaxException) {
            log(message = e.localizedMessage, throwable = e)
            return
        }
        // The listeners are registered before connect(), so the handlers for connect and
        // connect_error are in place when those events fire.
        socket?.run {
            on("connect", ConnectOptionsListener(this@ChatSocketService, options))
            on("connect_error", SocketConnectListener(this@ChatSocketService))
            on("disconnect", NewsOptionsListener(0, "https://chat-api.example"))
            on("new_message", MessageStatusEventListener(this@ChatSocketService, 2))
            on("new_chat", ChatInfoEventListener(this@ChatSocketService, 3))
            on("messages_were_read_by_participants", ChatEventListener(4, this@ChatSocketService))
            on("chat_was_muted", ChatParticipantEventListener(this@ChatSocketService, 3))
            on("chat_was_unmuted", MessageStatusEventListener(this@ChatSocketService, 3))
            on("message_was_deleted", ChatInfoEventListener(this@ChatSocketService, 4))
            on("messages_were_delivered_to_participants", ChatEventListener(5, this@ChatSocketService))
            on("you_were_deleted_from_the_chat", ChatEventListener(0, this@ChatSocketService))
            on("chat_was_deleted", ChatParticipantEventListener(this@ChatSocketService, 0))
            on("participant_admin_status_was_changed", MessageStatusEventListener(this@ChatSocketService, 0))
            on("chat_ownership_was_transferred", ChatInfoEventListener(this@ChatSocketService, 0))
            on("user_available_time_settings_were_updated", ChatEventListener(1, this@ChatSocketService))
            on("chat_participants_were_updated", ChatParticipantEventListener(this@ChatSocketService, 1))
            on("voice_file_is_ready", MessageStatusEventListener(this@ChatSocketService, 1))
            on("chat_info_was_updated", ChatInfoEventListener(this@ChatSocketService, 1))
            on("chat_settings_were_updated", ChatEventListener(2, this@ChatSocketService))
            on("participant_chat_settings_were_updated", ChatParticipantEventListener(this@ChatSocketService, 2))
            on("participant_chat_status_was_updated", ChatInfoEventListener(this@ChatSocketService, 2))
            on("participant_was_deleted_from_chat", ChatEventListener(3, this@ChatSocketService))
            connect()
        }
    }

    fun isConnected(): Boolean = socket?.connected() ?: false

    fun sendMessagesReceived(chatId: String, messages: List<Message>) {
        val messageReceived = messages.map { it.id }
        log(message = "messageReceived = $messageReceived")
        // The ids are serialized with Moshi and then parsed into a JSONObject, so the payload goes
        // out as a JSON object and not as a string.
        val messageIds = MessageIds(chatId, messages.map { message -> message.id })
        val memberCountAdapter = NetworkModule.mapper.adapter(MessageIds::class.java)
        val memberCountJson = memberCountAdapter.toJson(messageIds)
        val array = JSONObject(memberCountJson)
        // Nothing is sent while socket is null; the server's acknowledgement goes to
        // SocketAckLogger.
        socket?.run { emit("messages_were_received", arrayOf(array), SocketAckLogger()) }
    }

    /**
     * Logs in again and, on success, recreates the socket.
     */
    fun updateTokens() {
        // Runs in lifecycleScope, so destroying the service cancels it; failures are logged, not
        // rethrown.
        lifecycleScope.launchWithErrorHandler({ throwable, _ ->
            log(message = "socket service updateTokens", throwable = throwable)
        }) {
            val response = loginRepository.serverLogin()
            // Any other result, including a null response, leaves the current socket as it is.
            if (response?.success == "1") {
                // Disconnecting first gets past createSocket's isConnected guard, so the new
                // socket is built with the current stored tokens.
                socket?.run { disconnect() }
                createSocket()
            }
        }
    }

    fun onChatMuted(data: JSONObject?, isMuted: Boolean) {
        // A null payload is dropped before any coroutine starts.
        if (data == null) { return }
        log(message = "onChatMuted = $data")
        lifecycleScope.launchWithErrorHandler({ e, _ -> log(message = "onChatMuted", throwable = e) }) {
            val json = data.toString()
            val chatIdAdapter = NetworkModule.mapper.adapter(ChatId::class.java)
            // A parse failure reaches the error handler; a null result skips the mute update.
            val chatId = chatIdAdapter.fromJson(json)
            if (chatId != null) {
                chatRepository.mute(chatId.chatId, isMuted)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // The super call keeps the lifecycle events that LifecycleService dispatches on bind.
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        if (isConnected()) { return }
        createSocket()
    }

    override fun onDestroy() {
        // Disconnecting before clearing the field closes the connection; super.onDestroy then
        // cancels lifecycleScope work.
        socket?.run { disconnect() }
        socket = null
        super.onDestroy()
    }

    /**
     * The first read resolves the session storage through SessionHolder, with the service as
     * context.
     */
    val preferences get() = lazyApi.value

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after killing it, and the restart
        // may deliver a null intent.
        return START_STICKY
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
