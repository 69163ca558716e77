package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ChatUserId
import com.evrono.infoapps.services.ChatSocketService
import org.json.JSONObject

internal suspend fun chatDeletedContinuation(json: JSONObject, service: ChatSocketService) {
    val userId = NetworkModule.mapper.adapter(ChatUserId::class.java).fromJson(json.toString()) ?: return
    // Messages are cleared before participantDao.deleteById. An unparseable payload returns before
    // either step.
    service.chatHandler.deleteChatMessages(userId.chatId)
    service.chatRepository.participantDao.deleteById(userId.chatId)
}
