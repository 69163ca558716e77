package app.navargs2

suspend fun MessagesViewModel.sendMessage(contactId: String, message: String) {
    val sent = chatStore.sendMessage(
        message,
        sessionUser().id,
        contactId,
        currentChat.value?.type?: "individual"
    )
    // The status update uses the result of sendMessage, so it runs only after the send returns.
    pendingStore.updateMessageStatus(sent, contactId)
}
