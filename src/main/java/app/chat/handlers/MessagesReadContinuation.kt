/*
 * Applies a read receipt. The event JSON becomes a list of message ids, and each stored message
 * gets the read-by-participants mark through its own DAO call. The wrapper class lets the socket
 * listener run the handler.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.MessageIds
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/** messages_were_read_by_participants: the listed messages get their read mark. */
internal suspend fun messagesReadContinuation(json: JSONObject, service: ChatSocketService) {
    // A null parse result ends the handler before any message is touched.
    val ids = NetworkModule.mapper.adapter(MessageIds::class.java).fromJson(json.toString()) ?: return
    // With an empty list nothing is written, and a duplicate id is simply marked again.
    ids.messageIds.forEach { service.chatHandler.messageDao.markReadByParticipants(it) }
}

/** The messages_were_read_by_participants listener launches this block. */
class MessagesReadContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = messagesReadContinuation(json, service)
}
