/*
 * Applies a delivery receipt. The event JSON is parsed into a list of message ids, and each stored
 * message is marked delivered with one DAO call per id. The wrapper class lets the socket listener
 * launch this.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.MessageIds
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/** messages_were_delivered_to_participants: the listed messages get their delivered mark. */
internal suspend fun messageDeliveredContinuation(json: JSONObject, service: ChatSocketService) {
    // If parsing yields null, the handler stops with no update.
    val ids = NetworkModule.mapper.adapter(MessageIds::class.java).fromJson(json.toString()) ?: return
    // Ids are handled one by one, so an empty list changes nothing and a repeated id is marked
    // twice.
    ids.messageIds.forEach { service.chatHandler.messageDao.markDelivered(it) }
}

/** The messages_were_delivered_to_participants listener launches this block. */
class MessageDeliveredContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = messageDeliveredContinuation(json, service)
}
