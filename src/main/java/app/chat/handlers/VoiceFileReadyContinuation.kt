/*
 * Records that a voice message's file is ready: after a pause the payload is parsed as
 * FileAvailable, and the message's file url and processed flag are updated through chatHandler.
 */
package app.chat.handlers

import app.extensions.isTrue
import app.network.NetworkModule
import logging.Logger2.normalize as resolveUrl
import com.evrono.infoapps.network.socket.response.FileAvailable
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

internal suspend fun voiceFileReadyContinuation(json: JSONObject, service: ChatSocketService) {
    // Suspends 400 ms before parsing, so the update lands at least that long after the event
    // arrives.
    delay(400)
    val fileAvailable = NetworkModule.mapper.adapter(FileAvailable::class.java).fromJson(json.toString())

    fileAvailable?.let {
        // The url is passed through resolveUrl before it is stored; a null parse skips the update.
        service.chatHandler.updateFile(it.messageId, resolveUrl(it.file.url), isTrue(it.file.processed))
    }
}

/** The socket listener launches this block for its event. */
class VoiceFileReadyContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = voiceFileReadyContinuation(json, service)
}
