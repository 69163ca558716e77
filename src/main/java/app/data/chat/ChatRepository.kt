/*
 * Stores and reads chats as a singleton over two DAOs taken from DatabaseProvider: chatDao holds
 * chat rows, and participantDao holds ChatUserRef rows that tie a chat id to user ids with admin
 * and active flags. Saving writes the participants first: their old refs are deleted, their users
 * are saved, and new refs are inserted before the chat entity itself. Reads turn rows back into
 * Chat objects, through ChatDetailsMapper for single chats and ChatMapper for lists.
 */
package app.data.chat

import app.chat.dao.AvailabilityDao
import app.chat.dao.MessageAttachmentDao
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.data.db.ChatDb
import app.data.db.ChatUserRef
import cb.DatabaseProvider
import db.ChatDetailsMapper
import db.ChatMapper
import com.evrono.infoapps.models.Chat
import com.evrono.infoapps.models.User

object ChatRepository {

    //chat
    private val chatConverter = ChatMapper()
    val chatDao: AvailabilityDao = DatabaseProvider.database().availabilityDao()

    //chat participants
    private val participantConverter = ChatDetailsMapper()
    val participantDao: MessageAttachmentDao =
        DatabaseProvider.database().messageAttachmentDao()

    //chat
    suspend fun deleteById(id: String) {
        // Participant refs are removed along with the chat, so none stay keyed to a deleted chat
        // id.
        participantDao.deleteByMessageId(id)
        chatDao.deleteById(id)
    }

    suspend fun getChat(id: String): Chat? {
        val dbChat = chatDao.findByParticipant(id)
        return if (dbChat != null) {
            // A single chat goes through participantConverter, not chatConverter, and a missing
            // row gives null.
            participantConverter.toModel(dbChat) as Chat
        } else {
            null
        }
    }

    suspend fun getChatList(): List<Chat> = chatConverter.toResponseList(chatDao.insertEntries()) as List<Chat>

    suspend fun saveChat(chat: Chat): Chat {
        // A null participant list counts as empty, so the chat's old refs are still cleared and
        // none are inserted.
        updateParticipants(chat.id, chat.participants?: emptyList())
        val chatEntity = chatConverter.toEntity(chat) as ChatDb
        chatDao.insertChat(chatEntity)
        return chat
    }

    suspend fun saveChats(chats: List<Chat>) {
        for (entity in chats) {
            updateParticipants(entity.id, entity.participants?: emptyList())
        }
        // Every chat's participants are rewritten before any chat row is inserted, and all rows
        // then go in one spread insertChats call.
        val entities = chatConverter.toEntities(chats) as List<ChatDb>
        val entityArray =  entities.toTypedArray()
        chatDao.insertChats(*entityArray)
    }

    // replaces the stored participants of the chat with the given users
    suspend fun updateParticipants(chatId: String, users: List<User>) {
        participantDao.deleteByMessageId(chatId)
        // The participants' user rows, which the stored chat reads them from.
        UserRepositoryImpl.saveUsers(users)
        // Each user becomes one ref, so a chat with three users gets three refs carrying that chat
        // id.
        val refs = users.map { user -> ChatUserRef(chatId, user.id, user.isAdmin, user.isActive) }
        val refArray = refs.toTypedArray()
        participantDao.insertEntries(*refArray)
    }

    fun observeChat(id: String): LiveData<Chat?> =
        chatDao.observeChat(id).map { dbChat -> dbChat?.let { participantConverter.toModel(it) as Chat } }
}
