package logging

import android.text.Spanned
import android.util.Log
import androidx.core.text.HtmlCompat
import app.network.ServerAddress
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The same logger under the name some callers use. */
typealias Logger = Logger2

/**
 * The app's logger and the small text helpers that sit beside it. [hash] is the digest sent as
 * `Auth-Access` (and `access` in request bodies): SHA-256 of token2 and the timestamp, as hex.
 */
object Logger2 {
    private const val TAG = "InfoApp"

    @JvmStatic
    @JvmOverloads
    fun log(tag: String? = null, message: String? = null, throwable: Throwable? = null, level: Int = Log.DEBUG) {
        val text = listOfNotNull(message, throwable?.let { Log.getStackTraceString(it) }).joinToString("\n")
        Log.println(level.coerceIn(Log.VERBOSE, Log.ASSERT), tag ?: TAG, text)
    }

    @JvmStatic
    @JvmOverloads
    fun logWithDefaults(tag: String? = null, message: String? = null, throwable: Throwable? = null, level: Int = Log.DEBUG) =
        log(tag, message, throwable, level)

    @JvmStatic
    @JvmOverloads
    fun logd(tag: String? = null, message: String? = null, throwable: Throwable? = null) = log(tag, message, throwable, Log.DEBUG)

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String? = null, message: String? = null, throwable: Throwable? = null, level: Int = Log.ERROR) =
        log(tag, message, throwable, level)

    @JvmStatic
    @JvmOverloads
    fun logException(tag: String? = null, message: String? = null, th: Throwable? = null, level: Int = Log.ERROR) =
        log(tag, message ?: th?.localizedMessage, th, level)

    /** SHA-256 of [value] as lower-case hex. */
    @JvmStatic
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The first letter of [name], upper-case ("" for an empty name). */
    @JvmStatic
    fun abbreviate(name: String?): String = name?.trim()?.take(1)?.uppercase() ?: ""

    /** [text] with its first letter upper-case (month names come lower-case in some locales). */
    @JvmStatic
    fun toDisplayText(text: String): String = text.replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** Month name of [date] as shown in list headers, e.g. "March". */
    @JvmStatic
    fun formatMonth(date: Date): String = toDisplayText(SimpleDateFormat("LLLL", Locale.getDefault()).format(date))

    @JvmStatic
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** [name] with the characters a file name cannot hold replaced by '_'. */
    @JvmStatic
    fun sanitizeFileName(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_")

    /**
     * The address this device fetches an attachment at [url] from (image views, DownloadManager, the PDF and voice
     * downloads): the server's address as [normalize] reads it, not just its file name.
     */
    @JvmStatic
    fun toLocalPath(url: String): String = normalize(url)

    /** An avatar address from the chat API: absolute ones as given (through [ServerAddress]), relative ones on the chat host. */
    @JvmStatic
    fun normalize(path: String): String =
        if (path.contains("://")) ServerAddress.of(path)
        else ServerAddress.of("https://chat-api.example") + "/" + path.trimStart('/')

    /** Called before the calendar permissions are requested; nothing to prepare on this side. */
    @JvmStatic
    fun beforePermissionRequest() {}
}

fun log(tag: String? = null, message: String? = null, throwable: Throwable? = null, level: Int = Log.DEBUG) =
    Logger2.log(tag, message, throwable, level)

fun logError(tag: String? = null, message: String? = null, throwable: Throwable? = null) =
    Logger2.logError(tag, message, throwable)

fun logError(tag: String? = null, exception: Throwable) = Logger2.logError(tag, null, exception)

fun logException(tag: String? = null, message: String? = null, th: Throwable? = null) = Logger2.logException(tag, message, th)
