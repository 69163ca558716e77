/*
 * Wraps a ChatApi so callers get domain models instead of raw responses: each suspend method runs
 * one API call through NetworkModule.execute with the stored context, then converts the result
 * with a user, chat or message mapper. The session storage is resolved when the object is built,
 * and the chat and message mappers read the user id from it on first use. A text send that throws
 * NoNetworkException falls back to a message built locally. File, media and voice uploads wrap
 * each File as a multipart part, send it, and delete the local files once the call returns.
 */
package app.network.coroutines

import android.content.Context
import app.mapping.ChatConverter
import app.mapping.MessageMapper
import app.mapping.UserMapper
import app.network.NetworkModule
import app.network.api.ChatApi
import app.session.SessionStorage
import session.SessionHolder
import app.util.DateFormatter
import com.evrono.infoapps.enums.FileType
import com.evrono.infoapps.models.Chat
import com.evrono.infoapps.models.Message
import com.evrono.infoapps.models.User
import com.evrono.infoapps.network.api.errors.NoNetworkException
import com.evrono.infoapps.network.api.requests.chat_requests.ChatSettingsBody
import com.evrono.infoapps.network.api.requests.chat_requests.CreateGroupChat
import com.evrono.infoapps.network.api.requests.chat_requests.NewMessageRequest
import com.evrono.infoapps.network.api.responses.ContentResponse
import com.evrono.infoapps.network.api.responses.MessageResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

class ChatModuleImpl(
    val api: ChatApi, val context: Context
) {
    /**
     * Reuses the session already held in SessionHolder; only when none is set is a new
     * SessionStorage created from the context and stored back, so later instances share the same
     * one.
     */
    private val database = SessionHolder.session ?: SessionStorage(context).also {
        SessionHolder.session = it
    }
    /**
     * Lazy, so getUserId is read the first time a chat is mapped rather than at construction, and
     * that value is then kept for the life of this object.
     */
    private val chatMapper by lazy { ChatConverter(database.getUserId()) }
    private val userMapper by lazy { UserMapper() }
    private val messageMapper by lazy { MessageMapper(database.getUserId()) }

    suspend fun getUserPage(
        searchQuery: String, chatId: String, page: Int, pageSize: Int
    ): List<User> {
        return userMapper.toResponseList(NetworkModule.execute(context) {
            api.getUsersNotInChat(chatId, searchQuery, page, pageSize)
        })
    }

    suspend fun getUsersByActivity(
        individualActive: Boolean?,
        groupActive: Boolean?,
        query: String?,
        offset: Int,
        limit: Int
    ): List<User> {
        // Each user returned by the mapper is changed in place before it is returned.
        return userMapper.toResponseList(NetworkModule.execute(context) {
            // A null query is sent as an empty string, so the search is never given null text.
            api.searchUsers(individualActive, groupActive, query ?: "", offset, limit)
        }).map { user ->
            individualActive?.let { user.isIndividualActive = it }
            groupActive?.let { user.isGroupActive = it }
            user
        }
    }

    suspend fun getChatUsers(chatId: String): List<User> {
        return userMapper.toResponseList(NetworkModule.execute(context) {
            api.getAdminParticipants(chatId)
        })
    }

    suspend fun createGroupChat(
        users: List<String>, name: String, description: String, type: String, avatarUrl: String
    ): Chat {
        val chatResponse = NetworkModule.execute(context) {
            api.createGroupChat(
                CreateGroupChat(
                    users, name, type, avatarUrl, description
                )
            )
        }
        // The mapper result is cast to Chat, so a result of another type throws ClassCastException
        // here.
        return chatMapper.toResponse(chatResponse) as Chat
    }

    suspend fun getChat(chatId: String): Chat {
        val chatResponse = NetworkModule.execute(context) {
            api.getChat(chatId)
        }
        return chatMapper.toResponse(chatResponse) as Chat
    }

    suspend fun getChats(): List<Chat> {
        return chatMapper.toResponseList(NetworkModule.execute(context) {
            api.getChats()
        }) as List<Chat>
    }

    suspend fun getMyUser(): User {
        val user = NetworkModule.execute(context) {
            api.getCurrentUser()
        }
        return userMapper.toResponse(user)
    }

    suspend fun getMessages(
        chatId: String, page: Int, messageType: String, pageSize: Int
    ): List<Message> {
        val messages = NetworkModule.execute(context) {
            api.getLastMessages(chatId, pageSize, messageType, page)
        }
        return messageMapper.toResponseList(messages)
    }

    suspend fun sendMessage(
        content: String, id: String, senderId: String, chatId: String?, messageType: String, receiverId: String? = null,
    ): Message {

        // A chat the server does not know yet is addressed by receiver_id; the server opens it.
        val message =
            NewMessageRequest(receiverId = receiverId, chatId = chatId, chatType = messageType, messageType = "text", content = ContentResponse(content, null))
        // Only NoNetworkException is caught; any other failure from execute propagates to the
        // caller.
        val messageResponse = try {
            NetworkModule.execute(context) {
                api.sendMessage(message)
            }
        } catch (exception: NoNetworkException) {
            // Without a network the message is built locally
            val time = LocalDateTime.now(ZoneId.of("UTC"))
            // The locally built response goes through the same messageMapper as a server reply, so
            // callers get one Message type either way.
            MessageResponse(
                time.toInstant(ZoneOffset.UTC).toEpochMilli().toString(),
                message.chatId ?: chatId,
                message.messageType,
                id,
                true,
                false,
                null,
                DateFormatter.formatDateTime(time),
                ContentResponse(content),
                false,
                false
            )
        }
        return messageMapper.toResponse(messageResponse)
    }

    suspend fun resendTextMessage(message: Message, chatId: String): Message {
        // If the message has no text content, an empty string is sent in its place.
        val body = NewMessageRequest(null, message.chatId, chatId, message.type,
            ContentResponse(message.content?.text ?:"", null))
        val messageResponse = NetworkModule.execute(context) {
            api.sendMessage(body)
        }
        return messageMapper.toResponse(messageResponse)
    }

    suspend fun sendChatSettings(individualActive: Boolean?, groupActive: Boolean?): User {
        val user = NetworkModule.execute(context) {
            val body = ChatSettingsBody(isGroupActive = groupActive, isIndividualActive = individualActive)
            api.updateUserSettings(body)
        }
        return userMapper.toResponse(user)
    }

    private fun createFilePart(file: File, type: FileType): MultipartBody.Part {
        val filename = file.name
        // The when is used as an expression over the enum, so it must cover every FileType; adding
        // a constant needs a new branch here.
        val mediaType = when (type) {
            FileType.PDF -> "application/pdf"
            FileType.IMAGE -> "image/jpg"
            FileType.AUDIO -> "audio/mp4"
        }.toMediaTypeOrNull()

        val requestBody = file.asRequestBody(mediaType)

        // Every part uses the form field name files, so several files go as repeated fields of one
        // request.
        return MultipartBody.Part.createFormData("files", filename, requestBody)
    }

    suspend fun sendFile(
        chatId: String?, receiverId: String?, filePaths: List<File>
    ): Message {
        // With a null chatId the part is null and is passed to the API as null; the same holds for
        // receiverId on the next line.
        val chatIdRequest = (chatId)?.toRequestBody("text/plain".toMediaTypeOrNull())
        val receiverIdRequest = (receiverId)?.toRequestBody("text/plain".toMediaTypeOrNull())

        // Every file sent through this method is tagged application/pdf, whatever its extension.
        val fileParts = filePaths.map { createFilePart(it, FileType.PDF) }

        val messageResponse = NetworkModule.execute(context) {
            api.uploadFile(
                chatId = chatIdRequest, receiverId = receiverIdRequest, files = fileParts
            )
        }
        // Deletion runs only after execute returns; if the upload throws, this line is not reached
        // and the local files stay on disk.
        filePaths.forEach { it.delete() }
        return messageMapper.toResponse(messageResponse)
    }

    suspend fun sendMedia(
        chatId: String?, receiverId: String?, filePaths: List<File>
    ): Message {
        val chatIdRequest = (chatId)?.toRequestBody("text/plain".toMediaTypeOrNull())
        val receiverIdRequest = (receiverId)?.toRequestBody("text/plain".toMediaTypeOrNull())

        // Every file here is tagged image/jpg, whatever its actual format.
        val fileParts = filePaths.map { createFilePart(it, FileType.IMAGE) }

        val messageResponse = NetworkModule.execute(context) {
            api.uploadMedia(
                chatId = chatIdRequest, receiverId = receiverIdRequest, files = fileParts
            )
        }
        filePaths.forEach { it.delete() }
        return messageMapper.toResponse(messageResponse)
    }

    suspend fun sendVoice(
        chatId: String?, receiverId: String?, duration: Int, filePaths: List<File>
    ): Message {
        val chatIdRequest = (chatId)?.toRequestBody("text/plain".toMediaTypeOrNull())
        val receiverIdRequest = (receiverId)?.toRequestBody("text/plain".toMediaTypeOrNull())
        // The duration goes as its own plain-text part; for example, 12 is sent as the text 12.
        val durationRequest = duration.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // Every file here is tagged audio/mp4.
        val fileParts = filePaths.map { createFilePart(it, FileType.AUDIO) }

        val messageResponse = NetworkModule.execute(context) {
            api.uploadVoice(
                chatId = chatIdRequest, receiverId = receiverIdRequest, duration = durationRequest, files = fileParts
            )
        }
        // As in the other uploads, the files are removed only after a successful call, before the
        // response is mapped.
        for (file in filePaths) {
            file.delete()
        }
        return messageMapper.toResponse(messageResponse)
    }
}
