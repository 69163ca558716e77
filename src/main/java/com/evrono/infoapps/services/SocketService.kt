/*
 * Keeps a socket.io connection while the service lives. onCreate builds options with a signed
 * query, takes the stored socket URL or a fallback, registers the connect, error, disconnect and
 * "news-options-update" listeners, and connects. onDestroy disconnects and clears the socket.
 * Screens reach the service through LocalBinder, and newsOptions is a LiveData held here for
 * observers. START_STICKY asks the system to recreate the service after it is killed.
 */
package com.evrono.infoapps.services

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData
import app.chat.handlers.ChatEventListener
import app.chat.handlers.ConnectErrorListener
import app.chat.handlers.NewsOptionsListener
import app.chat.handlers.SocketConnectListener
import app.session.SessionStorage
import com.evrono.infoapps.models.NewsResponseOption
import session.SessionHolder
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.transports.WebSocket
import java.net.URISyntaxException
import java.util.Date
import logging.Logger2

class SocketService : LifecycleService() {

    val preferences: SessionStorage by lazy {
        SessionHolder.sessionStorage ?: SessionStorage(this).also {
            SessionHolder.sessionStorage = it
        }
    }

    /**
     * Null before onCreate connects, after onDestroy, and when the URL cannot be parsed.
     */
    var socket: Socket? = null
    val newsOptions: MutableLiveData<List<NewsResponseOption>> = MutableLiveData()

    override fun onCreate() {
        super.onCreate()
        val currentSocket = socket
        if (currentSocket?.connected() == true) return
        if (currentSocket?.connected() != true) {
            val options = IO.Options().apply {
                // Automatic reconnects wait from 2 s up to a 5 s cap between tries.
                reconnection = true
                reconnectionDelay = 2000L
                reconnectionDelayMax = 5000L
                // WebSocket transport only, with no polling fallback.
                transports = arrayOf(WebSocket.NAME)
                // The same timestamp is signed in "access" and sent as "timestamp"
                val timestamp = Date().time.toString()
                // The query is built once here, so every reconnect of this socket sends the same
                // timestamp and access values.
                query = "association=${preferences.appId}&public=${preferences.readValue("token1", true)}&access=${Logger2.hash(preferences.readValue("token2", true) + timestamp)}&timestamp=$timestamp"
            }
            // A missing or empty stored URL falls back to the fixed address below.
            var socketUrl = preferences.readValue("socket_url", false).takeIf { !it.isNullOrEmpty() }
            if (socketUrl == null) {
                socketUrl = app.network.ServerAddress.of("https://admin.newsapp.example:3333/app")
            }
            try {
                // A malformed URL throws URISyntaxException. It is only logged, and socket stays
                // null.
                socket = IO.socket(socketUrl, options)
                socket?.apply {
                    on(Socket.EVENT_CONNECT, SocketConnectListener(this@SocketService, socketUrl))
                    on(Socket.EVENT_CONNECT_ERROR, ConnectErrorListener(this@SocketService, socketUrl))
                    on(Socket.EVENT_DISCONNECT, ChatEventListener(6, socketUrl))
                    on("news-options-update", NewsOptionsListener(1, this@SocketService))
                    connect()
                }
            } catch (e: URISyntaxException) {
                Logger2.logError(TAG, e.localizedMessage, e)
            }
        }
    }

    override fun onDestroy() {
        // A manual disconnect also stops the automatic reconnection set up in onCreate.
        socket?.disconnect()
        socket = null
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        /** The service, for the screens bound to it (LimitsListener). */
        val service: SocketService get() = this@SocketService
    }

    private val binder = LocalBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        // Called for the lifecycle dispatch in LifecycleService. Its return value is replaced by
        // binder.
        super.onBind(intent)
        return binder
    }

    companion object {
        val TAG = "SocketService"
        const val unusedFlag = 0
    }

}
