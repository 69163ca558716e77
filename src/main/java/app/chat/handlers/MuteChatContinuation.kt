/*
 * Sends a mute_chat request for one chat over the socket: after a short wait the chat id is
 * wrapped in ChatId, serialized with the shared mapper and emitted as a JSONObject.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.models.Chat
import com.evrono.infoapps.network.socket.response.ChatId
import com.evrono.infoapps.services.ChatSocketService
import io.socket.client.Ack
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

internal suspend fun muteChatContinuation(
    chat: Chat,
    service: ChatSocketService
) {
    // Suspends 150 ms before building the payload; if the coroutine is cancelled during this wait,
    // nothing is sent.
    delay(150)
    val chatId = ChatId(chat.id)
    val json = NetworkModule.mapper.adapter(ChatId::class.java).toJson(chatId)
    val message = JSONObject(json)
    // With a null socket nothing is emitted, and the empty Ack ignores any reply.
    service.socket?.emit("mute_chat", arrayOf(message), Ack { })
}

/** The chat details mute toggle launches this block. */
class MuteChatContinuation(
    private val chat: Chat,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = muteChatContinuation(chat, service)
}
