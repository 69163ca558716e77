package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.AvailableTimeUpdate
import com.evrono.infoapps.services.ChatSocketService
import org.json.JSONObject

internal suspend fun availableTimeChangedContinuation(json: JSONObject, service: ChatSocketService) {
    val status = NetworkModule.mapper.adapter(AvailableTimeUpdate::class.java).fromJson(json.toString())
    // The payload's user goes through userMapper before it is stored. A null parse changes
    // nothing.
    status?.let { service.statusRepository.dataStore.updateAvailableTime(service.userMapper.toUser(it.user)) }
}
