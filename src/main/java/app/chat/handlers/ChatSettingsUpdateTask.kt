/*
 * Applies chat settings pushed over the socket. The JSON is decoded into ChatSettings, and its
 * individual and group flags are stored in preferences. The same flags are then passed to the
 * status repository for the current user id. Chat data is cleared only when individual chat is
 * explicitly switched off.
 */
package app.chat.handlers

import app.extensions.isTrue
import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.ChatSettings
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

class ChatSettingsUpdateTask(
    private val json: JSONObject,
    private val service: ChatSocketService
) : SocketEventBlock() {
    constructor(json: JSONObject, service: ChatSocketService, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(json, service)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // A payload that decodes to null ends the task before any preference is written.
        val chatSettings = NetworkModule.mapper.adapter(ChatSettings::class.java).fromJson(json.toString()) ?: return

        with(service) {
            preferences.putIsIndividualChatActive(chatSettings.isIndividualActive.isTrue())
            preferences.putIsGroupChatActive(chatSettings.isGroupActive.isTrue())

            // The group flag is passed before the individual flag, the reverse of the order used
            // for the preferences above.
            statusRepository.updateUserChatSettings(
                preferences.userId,
                chatSettings.isGroupActive.isTrue(),
                chatSettings.isIndividualActive.isTrue()
            )

            // This compares against false rather than negating isTrue(), so a null flag never
            // deletes the stored chats.
            if (chatSettings.isIndividualActive == false) {
                chatRepository.deleteAll()
            }
        }
    }
}
