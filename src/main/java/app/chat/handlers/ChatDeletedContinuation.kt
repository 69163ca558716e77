/*
 * Removes a deleted chat locally: the payload is parsed as ChatUserId, then the chat's messages
 * and the chat row are deleted by its chatId.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ChatUserId
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

internal suspend fun chatDeletedContinuation(json: JSONObject, service: ChatSocketService) {
    // A null parse returns before either delete runs.
    val userId = NetworkModule.mapper.adapter(ChatUserId::class.java).fromJson(json.toString()) ?: return
    // Messages are deleted first, then the chat row itself.
    service.chatHandler.deleteChatMessages(userId.chatId)
    service.chatRepository.chatRepository.deleteById(userId.chatId)
}

/** The socket listener launches this block for its event. */
class ChatDeletedContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = chatDeletedContinuation(json, service)
}
