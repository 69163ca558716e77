/*
 * Stores a chat the server announces. The event JSON is parsed as a chat response, converted
 * through the contacts repository and saved. The wrapper class lets the socket listener launch the
 * handler as a suspend block.
 */
package app.chat.handlers

import app.data.chat.ChatRepository
import app.network.NetworkModule
import com.evrono.infoapps.models.Chat
import com.evrono.infoapps.network.api.responses.ChatResponse
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/** new_chat: the chat the user was added to is stored with its participants. */
internal suspend fun newChatContinuation(json: JSONObject, service: ChatSocketService) {
    // If the adapter yields null, the handler returns and nothing is saved.
    val response = NetworkModule.mapper.adapter(ChatResponse::class.java).fromJson(json.toString()) ?: return
    // The conversion result is cast to Chat before saving. saveChat is called on the
    // ChatRepository type itself, not on a repository held by the service.
    ChatRepository.saveChat(service.contactsRepository.toResponse(response) as Chat)
}

/** The new_chat listener launches this block. */
class NewChatContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = newChatContinuation(json, service)
}
