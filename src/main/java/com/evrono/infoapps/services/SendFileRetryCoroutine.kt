package com.evrono.infoapps.services

import java.io.File
import java.time.LocalDateTime

/**
 * Runs an upload again after the token refresh that an "EXPIRED" error starts: into the chat
 * created before the failure when there is one (mainChatId), otherwise as first asked.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal suspend fun SendFileRetryCoroutine(
    type: UploadWorker.UploadType,
    now: LocalDateTime?,
    worker: UploadWorker,
    receiverId: String?,
    chatId: String?,
    mainChatId: String?,
    duration: Int,
    files: List<File>
) {
    worker.sendFile(type, receiverId, mainChatId ?: chatId, null, null, duration, files)
}
