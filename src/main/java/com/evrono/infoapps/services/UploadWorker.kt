/*
 * A WorkManager worker that uploads chat attachments: doWork reads the job's input data, turns
 * each file URI into a File and hands everything to sendFile. sendFile picks a repository call by
 * upload type, either creating a chat, sending into an existing chat, or resending a stored local
 * message. Any throwable from those calls is kept and passed to handleApiError along with an
 * action that launches a retry. The worker result reports the chat id, plus the error text and
 * receiver when there is an error message.
 */
package com.evrono.infoapps.services

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.evrono.infoapps.enums.FileType
import com.evrono.infoapps.models.Message
import app.extensions.handleApiError
import app.chat.handlers.UploadExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.session.ChatProviderImpl
import java.io.File
import java.time.LocalDateTime

class UploadWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * The job's "type" string must equal one of these names exactly, since doWork resolves it with
     * valueOf.
     */
    enum class UploadType {
        MEDIA, RESEND_MEDIA, FILE, RESEND_FILE, VOICE, RESEND_VOICE
    }

    val repository = ChatProviderImpl(context)
    override suspend fun doWork(): Result {
        val receiverId = inputData.getString("receiver_id")
        val chatId = inputData.getString("chat_id")
        val localMessageId = inputData.getString("local_message_id")
        val localChatId = inputData.getString("local_chat_id")
        val keyValueMap = inputData.keyValueMap
        // Files come from the raw key map as a string array; a missing key or a value of another
        // type gives null, which becomes an empty list.
        val files = (keyValueMap["files"] as? Array<String>)
        val duration = (keyValueMap["duration"] as? Int) ?: 0
        val uploadTypeName = inputData.getString("type")
        // For example "RESEND_VOICE" maps to RESEND_VOICE and a missing type falls back to MEDIA;
        // an unknown name makes valueOf throw here, before sendFile's try block.
        val uploadType = uploadTypeName?.let { UploadType.valueOf(it) } ?: UploadType.MEDIA
        val fileList = files?.map {
            val uri = Uri.parse(it)
            if (uri.scheme == "file") {
                val path = uri.path
                if (path != null) {
                    File(path)
                } else {
                    throw IllegalArgumentException("Uri path is null: $uri")
                }
            } else {
                throw IllegalArgumentException("Uri lacks 'file' scheme: $uri")
            }
        } ?: emptyList()

        return sendFile(uploadType, receiverId, chatId, localMessageId, localChatId, duration, fileList)
    }

    suspend fun sendFile(type: UploadType,
                         receiverId: String?,
                         chatId: String?,
                         localMessageId: String?,
                         localChatId: String?,
                         duration: Int,
                         files: List<File>): Result {
        // Starts as the given chat id and is replaced only where a branch creates a chat or
        // resends without one; it is returned in the output and given to the retry.
        var mainChatId: String? = chatId
        // Set only on the branches that send into an existing chat; it stays null for creations
        // and resends and is passed as-is to the retry.
        var now: LocalDateTime? = null
        var message: Message? = null
        // The throwable is stored instead of rethrown so the result below can still be built from
        // it.
        var e: Throwable? = null
        try {
            when (type) {
                UploadType.MEDIA -> {
                    // Image and PDF uploads pass 0 as duration; only the voice branches forward
                    // the real duration.
                    if (chatId.isNullOrEmpty()) {
                        mainChatId = repository.createChatMedia(
                            receiverId,
                            files, FileType.IMAGE, 0
                        ).id
                    } else {
                        now = LocalDateTime.now()
                        repository.sendMessageMediaWithDefaults(
                            now,
                            chatId, files, FileType.IMAGE
                        )
                    }
                }
                UploadType.RESEND_MEDIA -> {
                    if (!chatId.isNullOrEmpty()) {
                        // With a null localMessageId nothing is sent and no error is raised, so
                        // the worker reports success.
                        localMessageId?.let {
                            repository.sendMediaWithDefaults(
                                chatId, null, it,
                                files, FileType.IMAGE
                            )
                        }
                    } else {
                        // Without a chat id, the resend goes through localChatId and receiverId,
                        // and the returned message's chatId becomes the reported chat id; a null
                        // localMessageId leaves it null.
                        message = localMessageId?.let {
                            repository.sendMediaToChat(
                                localChatId, receiverId, it,
                                files, FileType.IMAGE
                            )
                        }
                        mainChatId = message?.chatId
                    }
                }
                UploadType.VOICE -> {
                    if (!chatId.isNullOrEmpty()) {
                        now = LocalDateTime.now()
                        repository.sendMessageMedia(
                            now,
                            chatId, files, FileType.AUDIO, duration
                        )
                    } else {
                        mainChatId = repository.createChatMedia(
                            receiverId,
                            files, FileType.AUDIO, duration
                        ).id
                    }
                }
                UploadType.RESEND_VOICE -> {
                    if (!chatId.isNullOrEmpty()) {
                        localMessageId?.let {
                            repository.sendMedia(
                                chatId, null, it,
                                files, FileType.AUDIO, duration
                            )
                        }
                    } else {
                        message = localMessageId?.let {
                            repository.sendMessage(
                                localChatId, receiverId, it,
                                files, FileType.AUDIO
                            )
                        }
                        mainChatId = message?.chatId
                    }
                }
                UploadType.FILE -> {
                    if (!chatId.isNullOrEmpty()) {
                        now = LocalDateTime.now()
                        repository.sendMessageMediaWithDefaults(
                            now,
                            chatId, files, FileType.PDF
                        )
                    } else {
                        mainChatId = repository.createChatMedia(
                            receiverId,
                            files, FileType.PDF, 0
                        ).id
                    }
                }
                UploadType.RESEND_FILE -> {
                    if (!chatId.isNullOrEmpty()) {
                        localMessageId?.let {
                            repository.sendMediaWithDefaults(
                                chatId, null, it,
                                files, FileType.PDF
                            )
                        }
                    } else {
                        message = localMessageId?.let {
                            repository.sendMediaToChat(
                                localChatId, receiverId, it,
                                files, FileType.PDF
                            )
                        }
                        mainChatId = message?.chatId
                    }
                }
            }
        } catch (e2: Throwable) {
            e = e2
        }
        // The error is only handled when the upload threw; the listener schedules a retry
        val errorMessage = e?.let {
            // The returned string becomes the error message; the action launches, on the IO
            // dispatcher with UploadExceptionHandler, SendFileRetryCoroutine with the same type,
            // files and duration, plus now and both the original and resolved chat ids.
            applicationContext.handleApiError(it, action = {
                CoroutineScope(Dispatchers.IO).launch(
                    UploadExceptionHandler(
                        this@UploadWorker
                    )
                ) {
                    SendFileRetryCoroutine(
                        type,
                        now,
                        this@UploadWorker,
                        receiverId,
                        chatId,
                        mainChatId,
                        duration,
                        files
                    )
                }
            })
        }
        // Failure needs a non-empty message: if nothing threw, or handleApiError returned null or
        // "", the work counts as success.
        return if (!errorMessage.isNullOrEmpty()) {
            Result.failure(workDataOf(
                "error" to errorMessage,
                "chat_id" to mainChatId,
                "receiver_id" to receiverId
            ))
        } else {
            // The chat id here can be null, for example when a resend had no localMessageId.
            Result.success(workDataOf("chat_id" to mainChatId))
        }
    }
}
