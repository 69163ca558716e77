/*
 * Handles a socket event that carries new chat details. The JSON payload is decoded into a
 * ChatInfoUpdated through the shared NetworkModule mapper. Its name, description and avatar are
 * then written to the service's chat repository under its chat id. A payload that decodes to null
 * changes nothing, and the avatar goes through encodeAvatar only when it is present.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ChatInfoUpdated
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation
import logging.Logger2.normalize as encodeAvatar

class ChatInfoUpdatedTask(
    private val json: JSONObject,
    private val service: ChatSocketService
) : SocketEventBlock() {
    /**
     * Accepts a continuation and ignores it, delegating to the two-argument constructor.
     */
    constructor(json: JSONObject, service: ChatSocketService, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(json, service)

    /**
     * The scope is not used; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val chatInfo = NetworkModule.mapper.adapter(ChatInfoUpdated::class.java).fromJson(json.toString())

        chatInfo?.let { info ->
            with(service) {
                chatRepository.updateChatInfo(
                    id = info.chatId,
                    title = info.data.name,
                    desc = info.data.description,
                    avatar = info.data.avatar?.run { encodeAvatar(this) }
                )
            }
        }
    }
}
