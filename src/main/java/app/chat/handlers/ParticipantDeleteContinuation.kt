/*
 * Removes a participant from a chat locally after a socket event: the payload is parsed as
 * ChatUserId, the user's messages in that chat are deleted, then the participant row is deleted.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ChatUserId
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

internal suspend fun participantDeleteContinuation(json: JSONObject, service: ChatSocketService) {
    val deleteStatus = NetworkModule.mapper.adapter(ChatUserId::class.java).fromJson(json.toString()) ?: return
    // The argument order differs between the two calls: user then chat here, chat then user on the
    // next line.
    service.chatHandler.messageDao.deleteBySenderInChat(deleteStatus.userId, deleteStatus.chatId)
    service.chatRepository.participantDao.deleteParticipant(deleteStatus.chatId, deleteStatus.userId)
}

/** The socket listener launches this block for its event. */
class ParticipantDeleteContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = participantDeleteContinuation(json, service)
}
