package app.chat.dao

import androidx.lifecycle.LiveData
import app.data.db.ChatDb
import app.data.db.ChatWithData

/**
 * Contract of the chat table (implemented by ChatDaoImpl): suspend functions for the coroutines
 * that read and write it, LiveData for the screens that observe it.
 */
abstract class AvailabilityDao {

    abstract suspend fun insertChat(chat: ChatDb): Any?

    abstract suspend fun insertChats(vararg chats: ChatDb): Any?

    abstract suspend fun updateChat(chat: ChatDb): Any?

    abstract suspend fun deleteAll(): Any?

    abstract suspend fun deleteIndividualChats(): Any?

    abstract suspend fun deleteById(chatId: String?): Any?

    abstract suspend fun updateChatId(newChatId: String?, oldChatId: String?): Any?

    abstract suspend fun updateLastMessageId(newMessageId: String?, oldMessageId: String?): Any?

    abstract suspend fun mute(chatId: String?, isMuted: Boolean): Any?

    abstract suspend fun markAsRead(chatId: String?): Any?

    abstract suspend fun updateChatInfo(chatId: String?, name: String?, description: String?, avatar: String?): Any?

    /** Every chat row, newest first. */
    abstract suspend fun insertEntries(): List<ChatDb>

    /** One chat with its last message, participants and roles. */
    abstract suspend fun findByParticipant(chatId: String?): ChatWithData?

    abstract fun observeChat(chatId: String?): LiveData<ChatWithData?>

    abstract fun getAllChats(): LiveData<List<ChatWithData>>

    abstract fun observeUnreadCount(): LiveData<Int?>

    abstract suspend fun countUnread(): Int?
}
