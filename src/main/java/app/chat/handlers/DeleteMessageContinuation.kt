package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.models.Message
import com.evrono.infoapps.network.socket.response.ChatSocketResponse
import com.evrono.infoapps.services.ChatSocketService
import org.json.JSONObject

internal suspend fun deleteMessageContinuation(json: JSONObject, service: ChatSocketService, message: Message) {
    val response = NetworkModule.mapper.adapter(ChatSocketResponse::class.java).fromJson(json.toString())
    // The local message is deleted only if the server reply parses and its status is exactly "OK".
    if (response?.status == "OK") {
        service.chatHandler.messageDao.deleteById(message.id)
    }
}
