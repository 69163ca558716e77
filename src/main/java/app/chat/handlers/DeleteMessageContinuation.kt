/*
 * Applies the server's acknowledgement of a delete_message request: the ack JSON is parsed as
 * ChatSocketResponse and, on success, the local copy of the message passed in is removed.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.models.Message
import com.evrono.infoapps.network.socket.response.ChatSocketResponse
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

internal suspend fun deleteMessageContinuation(json: JSONObject, service: ChatSocketService, message: Message) {
    val response = NetworkModule.mapper.adapter(ChatSocketResponse::class.java).fromJson(json.toString())
    // Only an exact, case-sensitive "OK" status deletes; a null response or any other status keeps
    // the message in the local table.
    if (response?.status == "OK") {
        service.chatHandler.messageDao.deleteById(message.id)
    }
}

/** MessageAckListener launches this block with the delete_message ack. */
class DeleteMessageContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    private val message: Message,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = deleteMessageContinuation(json, service, message)
}
