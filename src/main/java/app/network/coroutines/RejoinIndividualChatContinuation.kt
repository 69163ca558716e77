/*
 * Asks the chat module's api to rejoin the chat with the given id.
 */
package app.network.coroutines

//call in ChatModuleImpl
class RejoinIndividualChatContinuation(private val chatModule: ChatModuleImpl,
                                       private val chatId: String) {

    suspend operator fun invoke(): Any? {
        return chatModule.api.rejoinChat(chatId)
    }
}
