package app.navargs2

suspend fun MessagesViewModel.sendMessage(contactId: String, message: String) {
    val sent = chatStore.sendMessage(
        message,
        preferences.getUserId(),
        contactId,
        currentChat.value?.type?: "individual"
    )
    // The status update uses the result of sendMessage, so it runs only after the send returns.
    pendingStore.updateMessageStatus(sent, contactId)
    // The screen follows the stored copy of the sent message.
    sentMessageId.value = sent.id
}
