package app.util

import android.content.Context
import okhttp3.ResponseBody
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale

/**
 * Dates as the screens show them and as the chat server reads them, and the saving of downloaded
 * files. Server times are UTC in [SERVER_PATTERN]; shown times are in the device's zone.
 */
object DateFormatter {
    private const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val date = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val time = DateTimeFormatter.ofPattern("HH:mm")
    private val dateTime = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    /** [value] (device zone) as the server reads it: UTC, [SERVER_PATTERN]. */
    @JvmStatic
    fun format(value: LocalDateTime): String =
        convertZone(value, ZoneId.systemDefault(), ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(SERVER_PATTERN, Locale.US))

    @JvmStatic
    fun formatDateTime(value: LocalDateTime): String = format(value)

    /** The time of day of [value], e.g. "14:05". */
    @JvmStatic
    fun format(context: Context?, value: LocalDateTime): String = value.format(time)

    @JvmStatic
    fun formatDate(context: Context?, value: LocalDate): String = value.format(date)

    @JvmStatic
    fun formatDate(context: Context?, value: LocalDateTime): String = value.format(date)

    /** The month of [value] by name, e.g. "März". */
    @JvmStatic
    fun formatDate(value: LocalDate): String = monthName(value)

    @JvmStatic
    fun formatTime(context: Context?, value: LocalDateTime): String = value.format(time)

    @JvmStatic
    fun formatDateTime(context: Context?, value: LocalDateTime): String = value.format(dateTime)

    @JvmStatic
    fun formatNewsDate(context: Context?, value: LocalDateTime): String = value.format(dateTime)

    @JvmStatic
    fun formatDeadline(context: Context?, value: LocalDateTime): String = value.format(dateTime)

    @JvmStatic
    fun formatMessageDate(context: Context?, value: LocalDateTime): String = value.format(time)

    /** The date shown between the messages of two days. */
    @JvmStatic
    fun formatDivider(context: Context?, value: LocalDateTime): String = value.format(date)

    @JvmStatic
    fun formatDividerDate(context: Context?, value: LocalDateTime): String = value.format(date)

    @JvmStatic
    fun monthName(value: LocalDate): String = value.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())

    @JvmStatic
    fun monthLabel(value: LocalDateTime): String = value.month.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())

    @JvmStatic
    fun toDate(value: LocalDate): Date = Date.from(value.atStartOfDay(ZoneId.systemDefault()).toInstant())

    @JvmStatic
    fun <A, B> toMap(pair: Pair<A, B>): Map<A, B> = mapOf(pair)

    @JvmStatic
    fun convertZone(value: LocalDateTime, from: ZoneId, to: ZoneId): LocalDateTime =
        value.atZone(from).withZoneSameInstant(to).toLocalDateTime()

    @JvmStatic
    fun convertTimeZone(value: LocalDateTime, from: ZoneId, to: ZoneId): LocalDateTime = convertZone(value, from, to)

    /** Writes [body] to [fileName] in the app's cache and returns the file's path. */
    @JvmStatic
    fun saveResponseBody(body: ResponseBody, context: Context, fileName: String): String {
        val file = File(context.cacheDir, fileName)
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    @JvmStatic
    fun buildFileName(body: ResponseBody, context: Context, fileName: String): String = saveResponseBody(body, context, fileName)
}
