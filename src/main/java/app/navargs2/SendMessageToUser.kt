package app.navargs2

/**
 * First message to a user who has no chat yet: the text goes to that user (receiver_id), the server
 * opens the chat with it, and the conversation goes on in that chat.
 */
suspend fun MessagesViewModel.sendMessageToUser(message: String) {
    val userId = currentUser.value?.id ?: return
    val sent = chatStore.sendMessage(message, preferences.getUserId(), null, "individual", userId)
    val chat = sent.chatId?.let { pendingStore.loadChat(it) } ?: return
    // currentChat is set before chatId, so chatId observers can already read the chat.
    currentChat.value = chat
    chatId.value = chat.id
    sentMessageId.value = sent.id
}
