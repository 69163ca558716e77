/*
 * Makes one chat participant an admin of a chat through the chat API.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.chat_requests.TransferOwnership

class SetAdminCall(
    private val chatModule: ChatModuleImpl,
    private val chatId: String,
    private val newAdminId: String
) {
    /**
     * The new admin's id travels in a TransferOwnership body.
     */
    suspend operator fun invoke() =
        chatModule.api.makeAdmin(
            chatId = chatId,
            transferOwnership = TransferOwnership(participantId = newAdminId)
        )
}
