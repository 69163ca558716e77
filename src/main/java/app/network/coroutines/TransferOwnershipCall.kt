/*
 * Hands ownership of a chat to another participant through the chat API.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.chat_requests.TransferOwnership

class TransferOwnershipCall(
    private val chatModule: ChatModuleImpl,
    private val chatId: String,
    private val newOwnerId: String
) {
    /**
     * Uses the same TransferOwnership body as SetAdminCall, but calls transferOwnership.
     */
    suspend operator fun invoke() =
        chatModule.api.transferOwnership(
            chatId = chatId,
            transferOwnership = TransferOwnership(participantId = newOwnerId)
        )
}
