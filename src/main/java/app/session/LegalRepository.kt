package app.session

import android.content.Context
import app.network.NetworkModule
import app.network.ServerAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.IOException

/** Downloads the documents the app shows in its PDF viewer (legal texts of the association). */
class LegalRepository(private val context: Context) {

    /** Saves the document at [url] as [fileName] in the app's files and returns its path. */
    suspend fun fetchPdf(url: String, fileName: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(ServerAddress.of(url)).build()
        NetworkModule.createClientBuilder(context).build().newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code} for $url")
            val file = File(context.filesDir, fileName)
            file.outputStream().use { body.byteStream().copyTo(it) }
            file.absolutePath
        }
    }

    suspend fun getPdfFile(url: String, fileName: String): String = fetchPdf(url, fileName)
}
