package app.chat.dao

import app.data.db.ChatUserRef

/**
 * Contract of the chat_user table (implemented by ChatUserDao): suspend functions, called from
 * coroutines.
 */
abstract class MessageAttachmentDao {

    abstract suspend fun deleteAll(): Any?

    /** Deletes every participant row of the chat. */
    abstract suspend fun deleteByMessageId(chatId: String?): Any?

    abstract suspend fun insertEntries(vararg refs: ChatUserRef): Any?

    abstract suspend fun deleteParticipant(chatId: String?, userId: String?): Any?

    abstract suspend fun updateActiveStatus(chatId: String?, userId: String?, isActive: Boolean): Any?

    abstract suspend fun updateAdmin(chatId: String?, userId: String?, isAdmin: Boolean): Any?
}
