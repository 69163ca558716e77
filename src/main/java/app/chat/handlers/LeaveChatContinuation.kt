/*
 * Handles the user's removal from a chat. The event JSON is parsed into a chat id, and that chat's
 * messages and the chat itself are deleted locally. The wrapper class lets the socket listener
 * launch the work as a suspend block.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ChatUserId
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/** you_were_deleted_from_the_chat: the chat, its participants and its messages are removed locally. */
internal suspend fun leaveChatContinuation(json: JSONObject, service: ChatSocketService) {
    // If the adapter yields null, the handler returns before any stored data is touched.
    val chatUser = NetworkModule.mapper.adapter(ChatUserId::class.java).fromJson(json.toString()) ?: return
    // Messages are removed before the chat row, and both use the same chat id from the payload.
    service.chatHandler.deleteChatMessages(chatUser.chatId)
    service.chatRepository.chatRepository.deleteById(chatUser.chatId)
}

/** The you_were_deleted_from_the_chat listener launches this block. */
class LeaveChatContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    /**
     * The scope argument is not used; the block only forwards to the handler function.
     */
    override suspend fun invoke(scope: CoroutineScope) = leaveChatContinuation(json, service)
}
