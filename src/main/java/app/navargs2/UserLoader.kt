/*
 * Loads the contact user and, if a chat with them exists, publishes its id.
 */
package app.navargs2

suspend fun MessagesViewModel.loadUser(contactId: String) {
    currentUser.value = mediaStore.dataStore.getUserById(contactId)
    pendingStore.chatRepository.getChat(contactId)?.let {
        chatId.value = it.id
    }
    hideLoading()
}
