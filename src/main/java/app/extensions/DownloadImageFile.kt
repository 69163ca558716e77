package app.extensions

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import session.SessionHolder

/**
 * Saves the file at [url] as [name] in the public [directory] (e.g. Pictures) through the system
 * DownloadManager, with the session's auth headers. When it ends, [onSuccess] runs, or [onFailure]
 * with DownloadManager's reason (the HTTP status for an HTTP error, e.g. 403).
 */
fun downloadImageFile(
    context: Context,
    url: String,
    name: String,
    directory: String,
    onSuccess: () -> Unit,
    onFailure: (Int) -> Unit
) {
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val request = DownloadManager.Request(Uri.parse(url))
        .setTitle(name)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(directory, name)
    buildRequestHeaders(SessionHolder.get(context)).headers.forEach { (key, value) ->
        request.addRequestHeader(key, value)
    }
    val id = manager.enqueue(request)
    ContextCompat.registerReceiver(
        context.applicationContext,
        DownloadCompleteReceiver(manager, id, onSuccess, onFailure),
        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
        ContextCompat.RECEIVER_EXPORTED
    )
}
