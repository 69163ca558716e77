package app.chat.dao

import androidx.lifecycle.LiveData
import app.data.db.MessageDb
import app.data.db.MessageWithUser

/**
 * Contract of the message table (implemented by MessageDaoImpl): suspend functions for the
 * coroutines that read and write it, LiveData for the conversation that observes it.
 */
abstract class ChatDao {

    /** Messages of a chat with sender, participant and attachments, oldest first. */
    abstract fun getChatUser(chatId: String?): LiveData<List<MessageWithUser>>

    abstract fun findChatById(messageId: String?): MessageWithUser?

    /** True when a message with this id is stored. */
    abstract suspend fun saveChat(messageId: String?): Boolean?

    abstract suspend fun saveMessage(message: MessageDb): Any?

    abstract suspend fun saveMessages(vararg messages: MessageDb): Any?

    abstract suspend fun deleteMessage(message: MessageDb): Any?

    abstract suspend fun deleteAll(): Any?

    abstract suspend fun deleteById(messageId: String?): Any?

    abstract suspend fun deleteByChatId(chatId: String?): Any?

    abstract suspend fun updateChatDetails(
        localId: String?,
        messageId: String?,
        chatId: String?,
        read: Boolean?,
        readByOthers: Boolean?,
        sent: Boolean,
        loading: Boolean,
    ): Any?

    abstract suspend fun markAsRead(messageId: String?): Any?

    abstract suspend fun markReadByParticipants(messageId: String?): Any?

    abstract suspend fun markDeleted(messageId: String?): Any?

    abstract suspend fun markDelivered(messageId: String?): Any?

    abstract suspend fun deleteBySenderInChat(senderId: String?, chatId: String?): Any?
}
