/*
 * Asks the server over the socket to unmute one chat. After a 150 ms pause, the chat's id is
 * wrapped in ChatId and serialized with the shared mapper. The result is re-parsed into a
 * JSONObject and emitted as an "unmute_chat" event with an AckLogger acknowledgement. Nothing is
 * sent while the service has no socket.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.models.Chat
import com.evrono.infoapps.network.socket.response.ChatId
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

class UnmuteChatTask(
    private val chat: Chat,
    private val service: ChatSocketService
) : SocketEventBlock() {
    constructor(chat: Chat, service: ChatSocketService, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(chat, service)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delay(150L)
        val chatObject = ChatId(chat.id)
        val json = NetworkModule.mapper.adapter(ChatId::class.java).toJson(chatObject)
        val data = JSONObject(json)
        service.socket?.let { it.emit("unmute_chat", arrayOf(data), AckLogger()) }
    }
}
