package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ParticipantStatus
import com.evrono.infoapps.services.ChatSocketService
import org.json.JSONObject

internal suspend fun adminChangedContinuation(json: JSONObject, service: ChatSocketService) {
    val status = NetworkModule.mapper.adapter(ParticipantStatus::class.java).fromJson(json.toString())
    // A missing isAdmin is stored as false, because only an explicit true counts.
    status?.let { service.chatRepository.participantDao.updateAdmin(it.chatId, it.participantId, it.isAdmin == true) }
}
