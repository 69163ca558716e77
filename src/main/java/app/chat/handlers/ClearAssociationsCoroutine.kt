package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ParticipantStatus
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * chat_ownership_was_transferred: the new owner becomes an admin, and the chat (its ownerId) is
 * refreshed from the server.
 */
internal suspend fun ownerChangedContinuation(json: JSONObject, service: ChatSocketService) {
    val status = NetworkModule.mapper.adapter(ParticipantStatus::class.java).fromJson(json.toString()) ?: return
    service.chatRepository.participantDao.updateAdmin(status.chatId, status.participantId, true)
    service.chatRepository.loadChat(status.chatId)
}

/** The chat_ownership_was_transferred listener launches this block. */
class ClearAssociationsCoroutine(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = ownerChangedContinuation(json, service)
}
