package app.navargs2

/**
 * First message to a user who has no chat yet: a local chat with that user is made (createChat), and
 * the text goes to it.
 */
suspend fun MessagesViewModel.sendMessageToUser(message: String) {
    val userId = currentUser.value?.id ?: return
    createChat(userId)
    chatId.value?.let { sendMessage(it, message) }
}
