/*
 * Updates whether a user is active in a given chat by parsing the socket payload as
 * IndividualChatStatus and writing the result through the participant DAO.
 */
package app.chat.handlers

import app.extensions.isTrue
import com.evrono.infoapps.network.socket.response.IndividualChatStatus
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation
import app.network.NetworkModule

internal suspend fun participantChatStatusContinuation(json: JSONObject, service: ChatSocketService) {
    val status = NetworkModule.mapper.adapter(IndividualChatStatus::class.java).fromJson(json.toString())
    // The row is keyed by chatId plus userId, the isActive value goes through isTrue first, and
    // nothing is written if parsing gives null.
    status?.let { service.chatRepository.participantDao.updateActiveStatus(it.chatId, it.userId, isTrue(it.isActive)) }
}

/** The socket listener launches this block for its event. */
class ParticipantChatStatusContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = participantChatStatusContinuation(json, service)
}
