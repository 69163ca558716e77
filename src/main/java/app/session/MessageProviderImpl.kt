package app.session

import android.content.Context
import app.data.chat.MessageRepositoryImpl
import app.mapping.MessageMapper
import app.network.NetworkModule
import app.network.api.ChatApi
import app.network.coroutines.chatPdfFile
import com.evrono.infoapps.models.Message
import session.SessionHolder
import java.io.File

/**
 * Messages of the messenger: loaded from the chat server into Room, sent, and updated by the chat
 * socket. The screens observe them through the chat DAO.
 */
class MessageProviderImpl(private val context: Context) {
    private val api: ChatApi = NetworkModule.createRetrofit(context, CHAT_API_URL).create(ChatApi::class.java)
    private val remoteSource = NetworkModule.getChatModule(context)
    private val messageMapper by lazy { MessageMapper(SessionHolder.get(context).userId) }

    val messageDao get() = MessageRepositoryImpl.messageDao

    /** GET chats/{id}/last-messages; the page is stored and returned. */
    suspend fun loadMessages(chatId: String, limit: Int, direction: String, offset: Int): List<Message> {
        val messages = messageMapper.toResponseList(NetworkModule.execute(context) {
            api.getLastMessages(chatId, limit, direction, offset)
        })
        return saveMessages(messages)
    }

    /**
     * POST messages to chatId, or to receiverId while no chat is known (the server opens it); the answer
     * (without a network, the unsent local copy from this sender) is stored and returned.
     */
    suspend fun sendMessage(text: String, senderId: String, chatId: String?, type: String, receiverId: String? = null): Message {
        val message = remoteSource.sendMessage(text, senderId, senderId, chatId, type, receiverId)
        return MessageRepositoryImpl.saveMessage(message)
    }

    suspend fun saveMessages(messages: List<Message>): List<Message> = MessageRepositoryImpl.saveMessages(messages)

    suspend fun deleteChatMessages(chatId: String) {
        messageDao.deleteByChatId(chatId)
    }

    /** voice_file_is_ready: the attachment gets its processed file url. */
    suspend fun updateFile(messageId: String, url: String, processed: Boolean) {
        MessageRepositoryImpl.attachmentDao.updateProcessedAndUrl(messageId, url, processed)
    }

    /** A text message that failed to send goes out again; the stored copy is replaced by the answer. */
    suspend fun resendMessage(message: Message, type: String) {
        val sent = remoteSource.resendTextMessage(message, type)
        MessageRepositoryImpl.updateMessage(sent, message.id)
    }

    /** A received file (GET its url) is kept in the cache under its name; its path is returned (the PDF viewer's filePath). */
    suspend fun fetchPdfFile(url: String, name: String): String {
        val body = NetworkModule.execute(context) { remoteSource.chatPdfFile(url) }
        val file = File(context.cacheDir, name)
        body.use { it.byteStream().use { input -> file.outputStream().use { output -> input.copyTo(output) } } }
        return file.absolutePath
    }

    companion object {
        const val CHAT_API_URL = "https://chat-api.example/"
    }
}
