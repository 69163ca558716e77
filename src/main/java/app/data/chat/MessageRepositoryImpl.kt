package app.data.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import kotlinx.coroutines.Dispatchers
import app.data.db.AttachmentDb
import app.data.db.MessageDb
import cb.DatabaseProvider
import com.evrono.infoapps.models.Message
import db.MessageAttachmentMapper
import db.MessageDetailsMapper
import db.MessageMapper

object MessageRepositoryImpl {

    private val messageMapper = MessageMapper(0)
    private val contentMapper = MessageDetailsMapper()
    val messageDao = DatabaseProvider.database().chatDao()

    val attachmentDao = DatabaseProvider.database().attachmentDao()
    private val attachmentMapper = MessageAttachmentMapper(0)

    suspend fun deleteMessage(message: Message){
        messageDao.deleteMessage(messageMapper.toEntity(message) as MessageDb)
        // Only media messages have attachment rows removed.
        if(message.type != "media"){
            return
        }
        attachmentDao.deleteByMessageId(message.id)
    }

 suspend fun saveMessage(message: Message): Message {

        message.content?.attachments?.let {
            // Set messageId before toEntities so these attachment entities carry this message's
            // id.
            attachmentMapper.messageId = message.id
            attachmentDao.saveMessageAttachments(  *(attachmentMapper.toEntities(it) as List<AttachmentDb>).toTypedArray())
        }

        messageDao.saveMessage(messageMapper.toEntity(message) as MessageDb)
        return message
    }

 suspend fun saveMessages(messages: List<Message>): List<Message> {
        val attachments = messages.map {
            // The shared mapper stamps entities with messageId, so it is reset per message before
            // mapping; otherwise attachments get the previous message's id.
            attachmentMapper.messageId = it.id
            attachmentMapper.toEntities(it.content?.attachments) as List<AttachmentDb>
        }.flatten()

        // An empty batch skips the attachment DAO call.
        if(attachments.isNotEmpty()) {
            attachmentDao.saveMessageAttachments(*attachments.toTypedArray())
        }
        messageDao.saveMessages(*(messageMapper.toEntities(messages) as List<MessageDb>).toTypedArray())
        return messages
    }

  suspend fun updateMessage(it: Message?, localId: String?) {
        if (it == null) {
            return
        }
        // Attachments are only re-linked for non-text messages whose id changed
        if(it.type != "text" && localId != it.id){
            attachmentMapper.messageId = it.id
            val atts = attachmentMapper.toEntities(it.content?.attachments) as List<AttachmentDb>
            attachmentDao.runInTransaction(localId, atts)
        }

        try {
            messageDao.updateChatDetails(
                localId = localId,
                messageId = it.id,
                chatId = it.chatId,
                read = it.isRead,
                readByOthers = it.isReadByParticipants,
                sent = it.isSent == true,
                loading = it.isLoading
            )
        }
        catch (e:Exception){
            // If the detail update throws (the server copy is already stored), the local copy is
            // deleted instead and the exception is not rethrown.
            messageDao.deleteById(localId)

        }
    }

    /** One stored message with sender and attachments (the one a send just stored); null while it is missing. */
    fun getMessage(messageId: String): LiveData<Message?> = liveData(Dispatchers.IO) {
        emit(messageDao.findChatById(messageId)?.let { contentMapper.toModel(it) as Message })
    }

    /** A chat's messages with sender and attachments, oldest first, as Room updates them. */
    fun observeMessages(chatId: String): LiveData<List<Message>> =
        messageDao.getChatUser(chatId).map { rows -> rows.map { contentMapper.toModel(it) as Message } }
}
