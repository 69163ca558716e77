/*
 * Marks one stored message as deleted when the server reports it. Only message_id is read from the
 * event JSON; chat_id is ignored. The wrapper class lets the socket listener run the handler.
 */
package app.chat.handlers

import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/** message_was_deleted ({chat_id, message_id}): the message is shown as deleted. */
internal suspend fun messageDeletedContinuation(json: JSONObject, service: ChatSocketService) {
    // optString gives "" for a missing key, and ifEmpty then returns, so no mark is written.
    val messageId = json.optString("message_id").ifEmpty { return }
    service.chatHandler.messageDao.markDeleted(messageId)
}

/** The message_was_deleted listener launches this block. */
class MessageDeletedContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = messageDeletedContinuation(json, service)
}
