/*
 * Finds a contact's chat via the repository or pendingStore and loads its first messages; if there
 * is no chat, it loads the contact user.
 */
package app.navargs2

import com.evrono.infoapps.models.Chat

suspend fun MessagesViewModel.loadChat(contactId: String?, contactUserId: String?) {
    var chat: Chat?
    if (contactId != null) {
        chat = pendingStore.chatRepository.getChat(contactId)
        if (chat == null) chat = pendingStore.loadChat(contactId)
    } else {
        chat = null
    }
    if (chat == null) {
        // No chat yet: load the contact user instead
        if (contactUserId != null) {
            showLoading()
            launch {
                loadUser(contactUserId)
                hideLoading()
            }
            // Leaves hideLoading to the launched block.
            return
        }
    } else {
        currentChat.value = chat
        // The !! holds because chat can be non-null only when contactId was.
        chatStore.loadMessages(contactId!!, 20, "next", 0)
        chatId.value = chat.id
    }
    hideLoading()
}
