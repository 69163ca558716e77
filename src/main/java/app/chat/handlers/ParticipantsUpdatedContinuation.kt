/*
 * Refreshes a chat's participant list from a socket event by parsing ChatParticipants, converting
 * its participants with userMapper.convertListOut and handing the list to the chat repository for
 * that chatId.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ChatParticipants
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

internal suspend fun participantsUpdatedContinuation(json: JSONObject, service: ChatSocketService) {
    val status = NetworkModule.mapper.adapter(ChatParticipants::class.java).fromJson(json.toString())
    // A null parse skips the update, leaving the stored participants as they were.
    status?.let {
        service.chatRepository.updateParticipants(it.chatId, service.userMapper.convertListOut(it.participants))
    }
}

/** The socket listener launches this block for its event. */
class ParticipantsUpdatedContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = participantsUpdatedContinuation(json, service)
}
