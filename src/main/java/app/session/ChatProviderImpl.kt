package app.session

import android.content.Context
import androidx.lifecycle.LiveData
import app.data.chat.ChatRepository
import app.data.chat.MessageRepositoryImpl
import app.network.NetworkModule
import app.network.api.ChatApi
import com.evrono.infoapps.enums.FileType
import com.evrono.infoapps.models.Chat
import com.evrono.infoapps.models.Message
import com.evrono.infoapps.models.User
import com.evrono.infoapps.network.api.requests.chat_requests.EditChatInfo
import com.evrono.infoapps.network.api.requests.chat_requests.FCMTokenBody
import com.evrono.infoapps.network.api.requests.chat_requests.ParticipantsIds
import com.evrono.infoapps.network.api.requests.chat_requests.TransferOwnership
import java.io.File
import java.time.LocalDateTime
import java.util.UUID

/**
 * Chats of the messenger: loaded from the chat server into Room (ChatRepository), changed by the
 * screens and by the chat socket, and the uploads of voice, media and file messages.
 */
class ChatProviderImpl(private val context: Context) {
    val remoteSource = NetworkModule.getChatModule(context)
    val api: ChatApi = NetworkModule.createRetrofit(context, MessageProviderImpl.CHAT_API_URL).create(ChatApi::class.java)
    val chatRepository = ChatRepository
    val participantDao get() = ChatRepository.participantDao

    /** GET chats; every chat is stored with its participants. */
    suspend fun getChats(): List<Chat> = remoteSource.getChats().also { ChatRepository.saveChats(it) }

    suspend fun loadChats(): List<Chat> = getChats()

    /** GET chats/{id}; the chat is stored and returned. */
    suspend fun loadChat(chatId: String): Chat? = ChatRepository.saveChat(remoteSource.getChat(chatId))

    /** The stored chat with its last message and participants, as Room updates it. */
    fun getChat(chatId: String): LiveData<Chat?> = ChatRepository.observeChat(chatId)

    fun getChatMessages(chatId: String): LiveData<List<Message>> = MessageRepositoryImpl.observeMessages(chatId)

    suspend fun getMyUser(): User = remoteSource.getMyUser()

    /** A chat with a user that has none yet; the server creates it with the first message. */
    suspend fun createChat(contactId: String, senderId: String, user: User?, type: String): Chat =
        ChatRepository.saveChat(Chat(UUID.randomUUID().toString(), type, user?.name, participants = listOfNotNull(user),
            ownerId = senderId, isActive = true, isLocal = true, createdAt = LocalDateTime.now()))

    /** After a text message was sent, the chat (last message, read marks) is read again. */
    suspend fun updateMessageStatus(message: Message, chatId: String) {
        loadChat(message.chatId ?: chatId)
    }

    suspend fun updateParticipants(chatId: String, users: List<User>) = ChatRepository.updateParticipants(chatId, users)

    suspend fun updateChatInfo(id: String, title: String?, desc: String?, avatar: String?) {
        ChatRepository.chatDao.updateChatInfo(id, title, desc, avatar)
    }

    /** PUT chats/{id}; the stored chat is read again. */
    suspend fun editChat(name: String, description: String, avatar: String?, chatId: String) {
        NetworkModule.execute(context) { api.updateChat(chatId, EditChatInfo(name, avatar, description)) }
        loadChat(chatId)
    }

    suspend fun mute(chatId: String, isMuted: Boolean) {
        ChatRepository.chatDao.mute(chatId, isMuted)
    }

    /** POST chats/{id}/leave (an individual chat); the stored chat and its messages go. */
    suspend fun leaveChat(chatId: String) {
        NetworkModule.execute(context) { api.leaveChat(chatId) }
        MessageRepositoryImpl.messageDao.deleteByChatId(chatId)
        ChatRepository.deleteById(chatId)
    }

    /** POST chats/{id}/rejoin: a left individual chat is active again and read anew. */
    suspend fun rejoinChat(chatId: String) {
        NetworkModule.execute(context) { api.rejoinChat(chatId) }
        loadChat(chatId)
    }

    /** DELETE chats/{id}; the stored chat and its messages go. */
    suspend fun deleteChat(chatId: String) {
        NetworkModule.execute(context) { api.deleteChat(chatId) }
        MessageRepositoryImpl.messageDao.deleteByChatId(chatId)
        ChatRepository.deleteById(chatId)
    }

    /** DELETE chats/{id}/participant/{pid}; leaving a group is removing oneself. */
    suspend fun removeParticipant(chatId: String, participantId: String) {
        NetworkModule.execute(context) { api.removeParticipant(chatId, participantId) }
        ChatRepository.participantDao.deleteParticipant(chatId, participantId)
    }

    /** POST chats/{id}/set-admin: the participant's moderator flag is switched. */
    suspend fun setAdmin(chatId: String, participantId: String, isAdmin: Boolean) {
        NetworkModule.execute(context) { api.makeAdmin(chatId, TransferOwnership(participantId)) }
        ChatRepository.participantDao.updateAdmin(chatId, participantId, isAdmin)
    }

    /** POST chats/{id}/transfer-ownership; the chat is read again with its new owner. */
    suspend fun transferOwnership(chatId: String, participantId: String) {
        NetworkModule.execute(context) { api.transferOwnership(chatId, TransferOwnership(participantId)) }
        loadChat(chatId)
    }

    /** POST chats/{id}/add-participants; the chat is read again with its participants. */
    suspend fun addParticipants(chatId: String, participantIds: List<String>) {
        NetworkModule.execute(context) { api.addParticipants(chatId, ParticipantsIds(participantIds)) }
        loadChat(chatId)
    }

    /** Individual chats switched off: every stored chat goes. */
    suspend fun deleteAll() {
        ChatRepository.chatDao.deleteAll()
        ChatRepository.participantDao.deleteAll()
    }

    /** A new push token replaces the old one on the chat server. */
    suspend fun updateChatName(oldToken: String?, newToken: String) {
        NetworkModule.execute(context) { api.registerDeviceToken(FCMTokenBody(newToken, oldToken)) }
    }

    private suspend fun upload(chatId: String?, receiverId: String?, files: List<File>, type: FileType, duration: Int): Message {
        val message = when (type) {
            FileType.PDF -> remoteSource.sendFile(chatId, receiverId, files)
            FileType.IMAGE -> remoteSource.sendMedia(chatId, receiverId, files)
            FileType.AUDIO -> remoteSource.sendVoice(chatId, receiverId, duration, files)
        }
        return MessageRepositoryImpl.saveMessage(message)
    }

    /** First message to a user: the upload opens the chat, which is stored and returned. */
    suspend fun createChatMedia(receiverId: String?, files: List<File>, type: FileType, duration: Int): Chat {
        val message = upload(null, receiverId, files, type, duration)
        return loadChat(message.chatId!!)!!
    }

    suspend fun sendMessageMedia(now: LocalDateTime?, chatId: String, files: List<File>, type: FileType, duration: Int): Message =
        upload(chatId, null, files, type, duration).also { loadChat(chatId) }

    suspend fun sendMessageMediaWithDefaults(now: LocalDateTime?, chatId: String, files: List<File>, type: FileType): Message =
        sendMessageMedia(now, chatId, files, type, 0)

    /** Resend into an existing chat: the failed local message gives way to the uploaded one. */
    suspend fun sendMedia(chatId: String, text: String?, localId: String, files: List<File>, type: FileType, duration: Int): Message {
        val message = upload(chatId, null, files, type, duration)
        MessageRepositoryImpl.messageDao.deleteById(localId)
        loadChat(chatId)
        return message
    }

    suspend fun sendMediaWithDefaults(chatId: String, text: String?, localId: String, files: List<File>, type: FileType): Message =
        sendMedia(chatId, text, localId, files, type, 0)

    suspend fun sendMediaToChat(localChatId: String?, receiverId: String?, localId: String, files: List<File>, type: FileType): Message =
        sendMessage(localChatId, receiverId, localId, files, type)

    /** Resend to a user whose chat exists only locally: the server chat replaces the local one. */
    suspend fun sendMessage(localChatId: String?, receiverId: String?, localId: String, files: List<File>, type: FileType): Message {
        val message = upload(null, receiverId, files, type, 0)
        MessageRepositoryImpl.messageDao.deleteById(localId)
        localChatId?.let { ChatRepository.deleteById(it) }
        message.chatId?.let { loadChat(it) }
        return message
    }
}
