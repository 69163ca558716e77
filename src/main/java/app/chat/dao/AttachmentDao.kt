package app.chat.dao

import app.data.db.AttachmentDb

/**
 * Contract of the attachment table (implemented by AttachmentDaoImpl).
 */
abstract class AttachmentDao {

    abstract suspend fun saveMessageAttachments(vararg attachments: AttachmentDb)

    /** Deletes every attachment row. */
    abstract suspend fun withTransaction(): Any?

    abstract suspend fun deleteByMessageId(messageId: String?): Any?

    abstract suspend fun updateProcessedAndUrl(messageId: String?, url: String?, isProcessed: Boolean): Any?

    /** Moves a message's attachments from its local id to the rows given, in one transaction. */
    abstract suspend fun runInTransaction(messageId: String?, attachments: List<AttachmentDb>): Any?

    companion object {
        @JvmStatic
        suspend fun replaceForKey(dao: AttachmentDao, key: String?, items: List<AttachmentDb>): Any? {
            dao.deleteByMessageId(key)
            dao.saveMessageAttachments(*items.toTypedArray())
            return Unit
        }
    }
}
