/*
 * Creates an individual chat with the contact and makes it the current chat, publishing its id.
 */
package app.navargs2

suspend fun MessagesViewModel.createChat(contactId: String) {
    val chat = pendingStore.createChat(
        contactId,
        preferences.getUserId(),
        currentUser.value,
        "individual"
    )
    currentChat.value = chat
    chatId.value = chat.id
}
