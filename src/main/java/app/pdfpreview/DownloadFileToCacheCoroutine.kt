/*
 * Copies each shared content Uri into a cache file under "/pdf" on the IO dispatcher, then posts
 * the list of file Uri strings to attachmentsResult and hides progress.
 * DownloadFileToCacheCoroutine wraps that call as a suspend lambda taking a CoroutineScope.
 */
package app.pdfpreview

import android.app.Application
import android.net.Uri
import app.extensions.getFileName
import app.extensions.getOrCreateFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import java.io.File
import java.io.FileOutputStream
import logging.Logger

suspend fun MessengerViewModel.downloadFileToCache(uris: List<Uri>) {
    withContext(Dispatchers.IO) {
        // The list keeps one entry per input uri, in order. A uri that cannot be opened, or whose
        // copy fails, yields Uri.EMPTY's string instead of being dropped.
        val cached = uris.map { uri ->
            context.contentResolver.openInputStream(uri)?.use { input ->
                try {
                    // Only the last path segment is kept, and empty, "." or ".." fall back to
                    // "temp". For example, "a/../x.pdf" becomes "x.pdf".
                    val fileName = getApplication<Application>().getFileName(uri)
                        ?.let { File(it).name }
                        ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                        ?: "temp"
                    val outFile = context.getOrCreateFile("/pdf", fileName)

                    FileOutputStream(outFile).use { out ->
                        input.copyTo(out)
                        out.flush()
                    }
                    return@map Uri.fromFile(outFile).toString()
                } catch (e: Exception) {
                    Logger.log(throwable = e)
                    return@map Uri.EMPTY.toString()
                }
            }
            return@map Uri.EMPTY.toString()
        }

        attachmentsResult.postValue(cached)
    }

    // This runs after withContext returns, back on the caller's context.
    hideProgress()
}

/**
 * [downloadFileToCache] as the coroutine block that ShareClick launches.
 */
class DownloadFileToCacheCoroutine(
    private val viewModel: MessengerViewModel,
    private val uris: List<Uri>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.downloadFileToCache(uris)
}
