package app.network.coroutines

class RemoveParticipantCall(
    private val chatModule: ChatModuleImpl,
    private val chatId: String,
    private val participantId: String
) {
    /**
     * The participant id is passed as the API's participantId path parameter.
     */
    suspend operator fun invoke() =
        chatModule.api.removeParticipant(
            chatId = chatId,
            participantId = participantId
        )
}
