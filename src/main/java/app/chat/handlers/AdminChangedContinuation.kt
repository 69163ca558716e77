/*
 * Turns an admin-change socket payload into a local database update. The JSON object is re-parsed
 * as ParticipantStatus and its admin flag is written for that chat participant, and the block
 * class forwards to this function so the listener can run it.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ParticipantStatus
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

internal suspend fun adminChangedContinuation(json: JSONObject, service: ChatSocketService) {
    val status = NetworkModule.mapper.adapter(ParticipantStatus::class.java).fromJson(json.toString())
    // A null isAdmin is stored as false, and a null parse writes nothing.
    status?.let { service.chatRepository.participantDao.updateAdmin(it.chatId, it.participantId, it.isAdmin == true) }
}

/** The socket listener launches this block for its event. */
class AdminChangedContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = adminChangedContinuation(json, service)
}
