/*
 * Asks the chat module's api to leave a chat, sending only its id.
 */
package app.network.coroutines

import com.evrono.infoapps.models.Chat

//call in ChatModuleImpl
class LeaveIndividualChatContinuation(private val chatModule: ChatModuleImpl,
                                      private val chat: Chat) {

    suspend operator fun invoke(): Any? {
        // The result is untyped Any?.
        return chatModule.api.leaveChat(chat.id)
    }
}
