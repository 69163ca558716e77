package app.chat2

/** A tap on a chat of the chat list. */
interface ChatListener {
    fun onChatClick(chatId: String)
}
