/*
 * Removes one user from a chat through the chat module's api when invoked.
 */
package app.network.coroutines

import com.evrono.infoapps.models.Chat

//call in ChatModuleImpl
class LeaveChatContinuation(private val chatModule: ChatModuleImpl,
                            private val chat: Chat,
                            private val userId: String) {

    suspend operator fun invoke(): Any? {
        // Only the chat's id is sent, not the Chat object.
        return chatModule.api.removeParticipantV2(chat.id, userId)
    }
}
