/*
 * Stores a participant's chat settings from a socket event: the payload is parsed as
 * ParticipantChatSettings and its two flags are written to the status data store for that
 * participant.
 */
package app.chat.handlers

import app.extensions.isTrue
import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ParticipantChatSettings
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

internal suspend fun participantChatSettingsContinuation(json: JSONObject, service: ChatSocketService) {
    val status = NetworkModule.mapper.adapter(ParticipantChatSettings::class.java).fromJson(json.toString())
    // Arguments go as participant id, then the group flag, then the individual flag, each flag
    // passed through isTrue; a null parse writes nothing.
    status?.let { service.statusRepository.dataStore.updateChatSettings(it.participantId, isTrue(it.isGroupActive), isTrue(it.isIndividualActive)) }
}

/** The socket listener launches this block for its event. */
class ParticipantChatSettingsContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = participantChatSettingsContinuation(json, service)
}
