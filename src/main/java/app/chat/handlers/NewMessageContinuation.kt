package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.api.responses.MessageResponse
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * new_message: the message is stored, its chat (last message, unread count) is refreshed from the
 * server, and a message from someone else is acknowledged with messages_were_received.
 */
internal suspend fun newMessageContinuation(json: JSONObject, service: ChatSocketService) {
    val response = NetworkModule.mapper.adapter(MessageResponse::class.java).fromJson(json.toString()) ?: return
    val message = service.messageRepository.mapOut(response)
    val chatId = message.chatId ?: return
    service.chatHandler.saveMessages(listOf(message))
    service.chatRepository.loadChat(chatId)
    if (message.sender?.id != service.preferences.userId) {
        service.sendMessagesReceived(chatId, listOf(message))
    }
}

/** The new_message listener launches this block. */
class NewMessageContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = newMessageContinuation(json, service)
}
