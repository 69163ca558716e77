package app.chat.handlers

import app.extensions.isTrue
import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ParticipantChatSettings
import com.evrono.infoapps.services.ChatSocketService
import org.json.JSONObject

internal suspend fun participantChatSettingsContinuation(json: JSONObject, service: ChatSocketService) {
    val status = NetworkModule.mapper.adapter(ParticipantChatSettings::class.java).fromJson(json.toString())
    // A payload that parses to null changes nothing. Both flags pass through isTrue before they
    // are stored.
    status?.let { service.statusRepository.dataStore.updateChatSettings(it.participantId, isTrue(it.isGroupActive), isTrue(it.isIndividualActive)) }
}
