/*
 * Loads 20 more messages of a chat from lastPosition, then hides loading.
 */
package app.navargs2

suspend fun MessagesViewModel.loadOldMessages(chatId: String, lastPosition: Int) {
    chatStore.loadMessages(chatId, 20, "next", lastPosition)
    hideLoading()
}
