/*
 * Gathers top-level helpers and extensions used across screens: view and window tweaks, locale
 * choice, media and calendar queries, file and clipboard handling, upload scheduling and request
 * authentication. The only shared state they touch is SessionHolder, whose sessionStorage and
 * mainProvider are created here when still null and then reused. Error handling flows from
 * handleApiError into refreshToken, which logs in again on IO and runs the caller's action on
 * Main. The locale helpers build on each other: setAppLocale changes this context's resource
 * configuration, which getSystemLocale, getCurrentLocale2 and getCurrentLanguage then read.
 * startActivitySafely is the common exit for intents, used by dialNumber, callPhone and sharePdf.
 */
@file:JvmName("CommonExtensionsKt")
package app.extensions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.LocaleList
import android.provider.CalendarContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.Base64
import android.util.Base64OutputStream
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorRes
import androidx.biometric.BiometricManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import common.SharedState
import common.DescriptorFilter
import app.integration.EventReporter
import com.bumptech.glide.load.model.LazyHeaders
import com.canhub.cropper.CropImageView
import com.github.barteksc.pdfviewer.PDFView
import com.evrono.infoapps.models.Attachment
import com.evrono.infoapps.models.LocalCalendar
import com.evrono.infoapps.network.api.errors.ApiError
import com.evrono.infoapps.network.api.errors.NotReplyException
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.responses.ServerLoginResponse
import com.evrono.infoapps.services.UploadWorker
import com.evrono.ka802800048782.R
import session.SessionHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.time.Month
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.view.WindowInsetsController
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import app.session.MainProviderImpl
import app.session.SessionStorage
import org.json.JSONObject
import logging.Logger

fun TextView.setTextColorRes(@ColorRes res: Int) {
    // ContextCompat resolves the color against this view's context, so a themed color resource
    // follows that context's theme.
    setTextColor(ContextCompat.getColor(context, res))
}

fun Fragment.hideKeyboardFromFragment(){
    // Does nothing when the fragment is detached, or when the activity has no focused view (see
    // hideKeyboard).
    activity?.hideKeyboard()
}

fun WebSettings.configureWebSettings() {
    javaScriptEnabled = true
    cacheMode = WebSettings.LOAD_DEFAULT
    setSupportZoom(true)
    builtInZoomControls = true
    displayZoomControls = true
    // textZoom is a percentage, so page text renders at 1.25 times its normal size.
    textZoom = 125
    blockNetworkImage = false
    loadsImagesAutomatically = true
    // safeBrowsingEnabled exists only from API 26, hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        safeBrowsingEnabled = false
    }
    useWideViewPort = true
    loadWithOverviewMode = true
    javaScriptCanOpenWindowsAutomatically = true
    domStorageEnabled = true
    // With multiple windows on, a page's window.open goes to the WebChromeClient's onCreateWindow
    // instead of loading in this view, so the client must handle that callback.
    setSupportMultipleWindows(true)
    setLoadWithOverviewMode(true);
    allowContentAccess = true;
    setGeolocationEnabled(true);
    allowUniversalAccessFromFileURLs = false;
    allowFileAccess = true

}

fun isBiometricAvailable(context: Context?): Boolean {
    if (context != null) {
        try {
            // Only strong biometrics count; BIOMETRIC_SUCCESS also needs one enrolled, so hardware
            // with nothing enrolled gives false, as does any exception.
            val canAuthenticate = BiometricManager.from(context).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
            return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
        } catch (e: Exception) {
            return false
        }
    }
    return false
}

fun Context.isDarkTheme(): Boolean {
    // uiMode packs several flags, so the night bits are masked out first; a null resource chain
    // compares unequal and gives false.
    val currentNightMode = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

fun CoroutineScope.launchWithErrorHandler(
    onError: (Throwable, suspend CoroutineScope.() -> Unit) -> Any?,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The handler gets the same block that is launched; onError's second parameter has the block's
    // type, so an error callback can be given the block (refreshToken ignores it).
    val errorHandler = CoroutineErrorLogger(onError, block)
    return launch(errorHandler) {
        block()
    }
}


fun CoroutineScope.launchWithCallbacks(
    onError: (Throwable, suspend CoroutineScope.() -> Unit) -> Unit,
    onComplete: suspend CoroutineScope.() -> Unit
) {
    // Unlike launchWithErrorHandler, the Job is not returned, so callers cannot cancel or join
    // this coroutine.
    val errorHandler = CoroutineErrorReporter(onError, onComplete)
    launch(errorHandler) {
        onComplete()
    }
}



fun Application.queryImageAttachments(pageIndex: Int, pageSize: Int): ArrayList<Attachment> {
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.SIZE
    )

    // Used only below API 30, where limit and offset have to ride on the sort-order string;
    // pageIndex is used as the row offset, so it is the number of rows to skip.
    val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC LIMIT $pageSize OFFSET $pageIndex"
    val imageAttachments = ArrayList<Attachment>()

    // Query the MediaStore for images using pagination
    val query = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // For Android 11+ (API level 30+)
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            Bundle().apply {
                // From API 30 the same paging and newest-first order go through query-argument
                // Bundle keys instead of raw SQL.
                putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
                putInt(ContentResolver.QUERY_ARG_OFFSET, pageIndex)
                putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.Media.DATE_TAKEN))
                putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
            },
            null
        )
    } else {
        // For older Android versions
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            sortOrder
        )
    }

    // A null cursor yields an empty list; use closes the cursor after the loop.
    query?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
        val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
        while (cursor.moveToNext()) {
            val id = cursor.getLong(idColumn)
            val name = cursor.getString(nameColumn)
            val size = cursor.getInt(sizeColumn)
            val contentUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )
            // The extension comes from the stored MIME type, e.g. image/jpeg gives jpg; an unknown
            // type gives null, which is then not in the allowed set, so the row is skipped.
            val mediaType = MimeTypeMap.getSingleton().getExtensionFromMimeType(this.contentResolver.getType(contentUri))
            // The content URI string fills both URI fields of the Attachment, so callers can load
            // the image straight from MediaStore.
            if(mediaType in DescriptorFilter.imageExtensions) imageAttachments += Attachment(
                id,
                contentUri.toString(),
                name,
                size,
                contentUri.toString()
            )
        }
    }
    return imageAttachments
}

fun Fragment.openAppSettings() {
    // Opens this app's system details page, where the user can grant a denied permission; an
    // unattached fragment throws on startActivity.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri: Uri = Uri.fromParts("package", this.context?.packageName, null)
    intent.setData(uri)
    this.startActivity(intent)
}


fun Context.handleApiError(error: Throwable, action: () -> Unit): String? {
    // ApiError turns the throwable into a message; two of them are markers, not user text.
    // Example: "EXPIRED" starts refreshToken and returns null, "MISMATCH" posts an empty status
    // and returns null, any other message is returned for display.
    val resp = ApiError(error, this).message
    if (resp == "EXPIRED") {
        refreshToken(action)
    } else if (resp == "MISMATCH") {
        SharedState.statusLiveData.postValue("")
    } else return resp
    return null
}

/**
 * serverLogin runs on IO, and action runs on Main only when success equals "1". A failure is
 * reported when it has a message; then, as in handleApiError, "MISMATCH" posts an empty status, but
 * "EXPIRED" starts no further refresh. The error body is read once.
 */
fun Context.refreshToken(action: () -> Unit) {
    CoroutineScope(Dispatchers.IO).launchWithErrorHandler({ error, _ ->
        if (!error.message.isNullOrEmpty()) {
            val exception = NotReplyException(error.message ?: "")
            // The analytics flag is read from the shared SessionStorage, created and stored in
            // SessionHolder if none exists yet.
            EventReporter.sendCrash(
                exception,
                (SessionHolder.sessionStorage?:SessionStorage(this).also {
                    SessionHolder.sessionStorage = it
                }).isAnalyticsEnabled,
                )
        }
        if (ApiError(error, this).message == "MISMATCH") SharedState.statusLiveData.postValue("")
    }) {
        // The provider is reused from SessionHolder or created once here; a response of another
        // type fails the cast and reaches the error lambda above.
        val response = (SessionHolder.mainProvider?:MainProviderImpl(this@refreshToken).also {
            SessionHolder.mainProvider = it
        }).serverLogin() as ServerLoginResponse
        if (response.success == "1") withContext(Dispatchers.Main) { action() }
    }
}



@SuppressLint("QueryPermissionsNeeded")
fun FragmentActivity.startActivitySafely(intent: Intent, layout: ViewGroup? = null) {
    // When nothing resolves the intent and test mode is off, the error goes on layout; with no
    // layout the call just does nothing. In test mode the intent is started anyway.
    if (intent.resolveActivity(packageManager) == null && !resources.getBoolean(R.bool.is_test_mode)) {
        layout?.apply {
            showError(getString(R.string.option_not_available))
        }
    } else {
        startActivity(intent)
    }
}

/** The header picture of the month in the event and absence lists. */
fun java.time.Month.getMonthIconRes(): Int = when (this) {
    java.time.Month.JANUARY -> R.drawable.month_01
    java.time.Month.FEBRUARY -> R.drawable.month_02
    java.time.Month.MARCH -> R.drawable.month_03
    java.time.Month.APRIL -> R.drawable.month_04
    java.time.Month.MAY -> R.drawable.month_05
    java.time.Month.JUNE -> R.drawable.month_06
    java.time.Month.JULY -> R.drawable.month_07
    java.time.Month.AUGUST -> R.drawable.month_08
    java.time.Month.SEPTEMBER -> R.drawable.month_09
    java.time.Month.OCTOBER -> R.drawable.month_10
    java.time.Month.NOVEMBER -> R.drawable.month_11
    java.time.Month.DECEMBER -> R.drawable.month_12
}

/** Opens the dialer with [phone]; see [startActivitySafely] for a device that cannot dial. */
fun FragmentActivity.dialNumber(phone: String, layout: ViewGroup? = null) =
    startActivitySafely(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")), layout)

fun FragmentActivity.setStatusBarColor2(color: Int) {
    // Sets the color directly on the window, for any color int the caller passes.
    window.statusBarColor = color
}

fun sharePdf(
        context: FragmentActivity,
        filePath: String,
        pdfView: PDFView
    ) {
        val file = File(filePath)
        val uri = try {
            // The authority must match the FileProvider declared for packageName.fileprovider; a
            // file outside its configured paths throws IllegalArgumentException, which is logged,
            // and nothing is shared.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: IllegalArgumentException) {
            Logger.logError("File Selector",
                "The selected file can't be shared: $file", e
            )
            null
        }
        if (uri != null) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // The read flag covers the target chosen through the chooser; the loop below also
            // grants the URI to each package that resolves the chooser intent.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = "application/pdf"
            val chooserIntent = Intent.createChooser(
                shareIntent,
                context.resources.getText(R.string.pdf_send_to)
            )
            val resInfoList = context.packageManager
                .queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            // pdfView is the layout for startActivitySafely, so the error appears over the
            // document if no app can take the chooser.
            context.startActivitySafely(chooserIntent, layout = pdfView)
        }
    }


fun Context.dpToPx(dp: Float): Float {
    // DENSITY_DEFAULT is 160, so on a 480 dpi screen 10 dp gives 480 / 160 * 10 = 30 px.
    return resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * dp
}

fun Context.spToPx(sp: Float): Float {
    // Unlike dpToPx this goes through applyDimension, which also applies the user's font scale.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
}

fun callPhone (context: FragmentActivity, phoneNumber: String, layout: LinearLayout) {
    val dialIntent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$phoneNumber")
    }
    // Same as dialNumber, but a layout must be given, so a missing dialer always has a place to
    // show the error.
    context.startActivitySafely(dialIntent, layout)
}

fun String.parseLocale(): Locale {
    // "de_AT" gives Locale("de", "AT") and "de" gives Locale("de", ""); parts after the second are
    // ignored.
    val parts = this.split("_")
    return parts.getOrNull(0)?.let { tag ->
        Locale(tag, parts.getOrNull(1) ?: "")
    }?: Locale.getDefault()
}

fun Context.enqueueUploadWork(
    receiverId: String,
    chatId: String,
    uris: List<String>,
    type: String,
    owner: LifecycleOwner,
    duration: Int = 0,
    observer: Observer<in WorkInfo>
): UUID {
    val newWork =
        OneTimeWorkRequestBuilder<UploadWorker>()

    // The keys and value types here are what UploadWorker reads from its input; the files go as a
    // String array and duration as an Int.
    val inputData = mapOf(
        "receiver_id" to receiverId,
        "chat_id" to chatId,
        "files" to uris.map { it.toString() }.toTypedArray(),
        "type" to type,
        "duration" to duration
    )

    val data = Data.Builder().putAll(inputData).build()
    newWork.setInputData(data)
    val request = newWork.build()
    val workManager = WorkManager.getInstance(this)
    workManager.enqueue(request)
    // The observer runs only while owner is at least started and is removed when owner is
    // destroyed; the returned id lets callers find or cancel this work.
    workManager.getWorkInfoByIdLiveData(request.id)
        .observe(owner, observer)
    return request.id
}


fun Context.setAppLocale(newLocale: Locale) {
    val currentLocale = newLocale.language
    val resources = resources
    val configuration = resources.configuration
    val displayMetrics = resources.displayMetrics
    // The JVM default changes on every call, even when the early returns below skip the resource
    // update.
    Locale.setDefault(newLocale)

    if (currentLocale.isEmpty()) return
    val systemLocale = getSystemLocale()
    val systemLocaleLanguage = systemLocale.language
    // Only a language different from the one in this context's configuration is applied. Example:
    // configuration "de" with newLocale "en" updates resources; newLocale "de" stops here.
    if (systemLocaleLanguage == currentLocale) return

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.setLocale(newLocale)
        val localeList = LocaleList(newLocale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        // The change takes effect through updateConfiguration on this context's resources; from
        // API 24 the default LocaleList is set as well, so list-based lookups agree.
        resources.updateConfiguration(configuration, displayMetrics)
        createConfigurationContext(configuration)
    } else {
        configuration.setLocale(newLocale)
        resources.updateConfiguration(configuration, displayMetrics)
        createConfigurationContext(configuration)
    }
}

fun Context.getSystemLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // This reads this context's resource configuration, so after setAppLocale it returns the
        // locale set there, not necessarily the device setting.
        resources.configuration.locales.get(0)
    } else {
        @Suppress("DEPRECATION")
        resources.configuration.locale
    }
}

fun Fragment.showCalendarPermissionDialog() {
    activity?.let { activity ->
        val title = getString(R.string.default_calendars_permission_title)
        val description = getString(R.string.default_calendars_permission_description)
        // With no attached activity no dialog is shown; the positive button leads to app settings,
        // where calendar access can be granted.
        activity.showConfirmDialogWithDefaults(title = title,
            message = description,
            positiveButtonText = getString(R.string.photo_picker_open_settings),
            negativeButtonText = getString(R.string.cancel),
            onPositiveClick = { openAppSettings() },
            onNegativeClick = { }
        )
    }
}

fun Context.cancelNotification(id: String) {
    // Cancels both ways a notification for this id can be posted: no tag with id.hashCode() as its
    // number, and tag id with number 0.
    NotificationManagerCompat.from(this).cancel(id.hashCode())
    NotificationManagerCompat.from(this).cancel(id, 0)
}

fun FragmentActivity.setLightStatusBar(shouldSetStatusBarLight: Boolean) {
    // Below API 30 nothing changes. setSystemBarsAppearance(value, mask) touches only the masked
    // bit, so passing the flag sets it and passing 0 clears it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (shouldSetStatusBarLight) {
            window.decorView.windowInsetsController?.let { controller ->
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            window.decorView.windowInsetsController?.let { controller ->
               controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        }
        // The navigation bar follows the theme on its own: dark icons on a light theme, light
        // icons on a dark theme, whatever shouldSetStatusBarLight is.
        if (isDarkTheme()) {
            window.decorView.windowInsetsController?.let { controller ->
                controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
            }
        } else {
            window.decorView.windowInsetsController?.let { controller ->
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
            }
        }
    }
}


fun Context.startImageCrop(
    uri: Uri,
    cropImage: ActivityResultLauncher<CropImageContractOptions>
) {
    val doneText = getString(R.string.done)
    val cropText = getString(R.string.crop_image_menu_crop)
    val backgroundColor = ContextCompat.getColor(this, R.color.bg_03)
    // Named, as the library's constructor takes them: a round 1:1 crop with guidelines, the app's
    // background and the localized button texts.
    val cropImageOptions = CropImageOptions(
        cropShape = CropImageView.CropShape.OVAL,
        guidelines = CropImageView.Guidelines.ON,
        fixAspectRatio = true,
        aspectRatioX = 1,
        aspectRatioY = 1,
        cropMenuCropButtonTitle = cropText,
        activityTitle = doneText,
        activityBackgroundColor = backgroundColor,
    )
    val cropImageContractOptions = CropImageContractOptions(uri,cropImageOptions)
    // The cropped result arrives in the callback registered with cropImage, not here.
    cropImage.launch(cropImageContractOptions)
}

fun File.fileToBase64():String{
    // Base64.DEFAULT breaks lines every 76 characters; the encoder is closed before output is
    // read, so the final padding is flushed into it.
    return ByteArrayOutputStream().use { output ->
        Base64OutputStream(output, Base64.DEFAULT).use { encoder ->
            FileInputStream(this).use { input ->
                input.copyTo(encoder)
            }
        }
        output.toString()
    }
}

fun NestedScrollView.copyToClipboard(
    copyText: String,
    successMessage: String,
    isControlledByNumberValue: Boolean
) {
    // With no clipboard service the copy is skipped but the message below is still shown.
    val clipboard: ClipboardManager? =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // If setting the clip fails, the error is shown and the success or info message is not
    // shown.
    val clip = ClipData.newPlainText("text", copyText)
    try {
        clipboard?.setPrimaryClip(clip)
    } catch (e: Exception) {
        showError(e.localizedMessage)
        Logger.logException(th = e)
        return
    }
    // The flag only chooses the style of the same message: success when true, info otherwise.
    if (isControlledByNumberValue) {
        showSuccess(successMessage)
    }else{
        showInfo(successMessage)
    }
}

fun Context.getOrCreateFile(folderPath: String, fileName: String): File {
    // folderPath is joined as plain text with no separator, so it must begin with "/": "/pdf" with
    // file "a.pdf" gives filesDir/pdf/a.pdf.
    val folder = File(filesDir.toString() + folderPath)
    // Create the file object.
    val file = File(folder.absolutePath + "/" + fileName)
    // Create the folder if it doesn't exist.
    if (!folder.exists()) {
        // mkdir makes just one level, so the parent of folderPath must already exist;
        // createNewFile throws IOException if the file cannot be made.
        folder.mkdir()
    }
    // Create the file if it doesn't exist.
    if (!file.exists()) {
        file.createNewFile()
    }
    return file
}

fun Application.getFileName(uri: Uri): String? {
    // A null projection returns all columns; the result is null when there is no cursor, no
    // display-name column or no row.
    val cursor = contentResolver.query(uri, null, null, null, null)
    val name = cursor?.use {
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (nameIndex >= 0 && it.moveToFirst()) it.getString(nameIndex) else null
    }
    return name
}

fun Context.getLocalizedResources(locale: Locale): Resources {
    // The configuration is copied, so this context's own resources keep their locale.
    val conf = Configuration(resources.configuration)
    conf.setLocale(locale)
    val localizedContext = createConfigurationContext(conf)
    return localizedContext.resources
}

fun Context.getCurrentLocale2(): Locale{
    // Each entry is cut at its first ", " and matched by prefix against the configuration
    // language. Example: an entry starting "en" with configuration "en" gives Locale("en"); no
    // match gives Locale("de").
    val languages = getLanguagesArray().map { it.split(", ").first() }
    val currentLanguage = getSystemLocale().language
    val index = languages.indexOfFirst { it.startsWith(currentLanguage) }
    val match = if (index != -1) languages[index] else "de"
    return Locale(match)
}

fun Context.getCurrentLanguage(): String {
    val currentLocale = getCurrentLocale2()
    return currentLocale.language
}


fun Activity.getScreenSize(): Pair<Int, Int> {
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return Pair(metrics.widthPixels, metrics.heightPixels)
}

/** Returns the string resource named [name], or [name] itself if there is no such resource. */
fun Context.getStringByName(name: String): String = try {
    // getIdentifier returns 0 for an unknown name, and getString(0) throws NotFoundException,
    // which falls back to name.
    getString(resources.getIdentifier(name, "string", this.packageName))
} catch (e: Resources.NotFoundException) {
    name
}

fun fetchAvailableCalendars(context: Context): ArrayList<LocalCalendar> {
    val calendars = ArrayList<LocalCalendar>()
    // Only visible calendars are returned; the query needs calendar read permission, and without
    // it the provider throws SecurityException.
    val cursor = context.contentResolver.query(
        CalendarContract.Calendars.CONTENT_URI,
        arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME),
        "Calendars.visible = ?",
        arrayOf("1"),
        null
    )

    if (cursor != null) {
        if (cursor.count > 0) {
            cursor.moveToFirst()
            for (i in 0 until cursor.count) {
                // Indexes 0 and 1 follow the projection order, id then display name.
                val id = cursor.getString(0)
                val name = cursor.getString(1)

                val values = LocalCalendar(id, name)
                calendars.add(values)
                cursor.moveToNext()
            }
        }
        cursor.close()
    }
    return calendars
}

fun Context.getAppTranslationLocales(): ArrayList<Locale> {
    val items = resources.getStringArray(R.array.languages_in_app_translation)
    val mappedValue = items.map {
        val item = it.split(", ")
        // Each entry must have at least two parts, "language, country"; a single part makes
        // item[1] throw IndexOutOfBoundsException.
        Locale(item.first(), item[1])
    }
    return ArrayList(mappedValue)
}

fun Context?.getAppVersionName(): String {
    // A null context or a failed package lookup gives an empty string.
    return this?.let { context ->
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: Exception) {
            ""
        }
    }?:""
}

fun Activity.hideKeyboard(): InputMethodManager? {
    // Returns the manager only when some view had focus; otherwise nothing is hidden and the
    // result is null.
    currentFocus?.let {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, 0)
        return imm
    }
    return null
}

fun getReadImagesPermission(): String {
    // From API 33 image reading has its own permission; older versions use the storage permission.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        @Suppress("DEPRECATION")
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
}

fun Context.createImageUri(): Uri? {
    // The name has one-second resolution, e.g. 20240101_093000.jpg.
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
    val directory = Environment.DIRECTORY_DCIM
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$timeStamp.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
        }
        val resolver: ContentResolver = contentResolver
        // From API 29 the image is a new MediaStore row under DCIM; insert returns null when the
        // row cannot be made.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    } else {
        val file = File(getExternalFilesDir(directory), "$timeStamp.jpg")
        // Below API 29 the file goes in the app's own external DCIM folder and is shared through
        // the same FileProvider authority as sharePdf; the file itself is not created here.
        return FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    }
}

fun Context.getLanguagesArray(): Array<String> = resources.getStringArray(R.array.languages)


fun buildRequestHeaders(preferences: SessionStorage): LazyHeaders {
    val timeStamp: String = Date().time.toString()
    return LazyHeaders.Builder().apply {
        val auth1 = preferences.readValue("token1", hidden = true)
        // Auth-Access is Logger.hash of token2 followed by the millisecond timestamp, and the same
        // timestamp string goes out as Auth-Timestamp, so the two always match.
        val auth2 = Logger.hash("${preferences.readValue("token2", hidden = true)}$timeStamp")
        addHeader("Auth-Public", auth1)
        addHeader("Auth-Access", auth2)
        addHeader("Auth-Timestamp", timeStamp)
        addHeader("App-Version", preferences.context.getAppVersionName())
        addHeader("Accept-Language", preferences.appLanguage)
        addHeader("Auth-User", preferences.userId)
        // Auth-Association is sent only for a non-empty appId, URL-encoded as UTF-8.
        if(preferences.appId.isNotEmpty()) addHeader("Auth-Association", URLEncoder.encode(preferences.appId, "utf-8"))
    }.build()
}

fun Context.buildProviderRequestBody(): ProviderRequestBody{
    // Reuses the shared SessionStorage, creating and storing it when none exists yet.
    val  preferences = SessionHolder.sessionStorage ?: SessionStorage(this).also {
            SessionHolder.sessionStorage = it
        }
    val timeStamp: String = Date().time.toString()
    // Arguments are positional, so their order must match the ProviderRequestBody constructor;
    // token fields follow the scheme of buildRequestHeaders, with a fresh timestamp per call.
    return ProviderRequestBody("android",
        "kita",
        preferences.appId,
        preferences.userId,
        getAppVersionName(),
        preferences.readValue("token1", hidden = true),
        Logger.hash("${preferences.readValue("token2", hidden = true)}$timeStamp"),
        timeStamp,
        preferences.appLanguage)
}


/**
 * These are the small month icons, a different set from getMonthIconRes.
 */
val Month.icon: Int
    get() = when (this) {
        Month.JANUARY -> R.drawable.ic_january
        Month.FEBRUARY -> R.drawable.ic_february
        Month.MARCH -> R.drawable.ic_march
        Month.APRIL -> R.drawable.ic_april
        Month.MAY -> R.drawable.ic_may
        Month.JUNE -> R.drawable.ic_june
        Month.JULY -> R.drawable.ic_july
        Month.AUGUST -> R.drawable.ic_august
        Month.SEPTEMBER -> R.drawable.ic_september
        Month.OCTOBER -> R.drawable.ic_october
        Month.NOVEMBER -> R.drawable.ic_november
        Month.DECEMBER -> R.drawable.ic_december

        else -> R.color.bg_02
    }

/**
 * Null for a null or empty array, or when the first element is not a JSONObject.
 */
val Array<out Any?>?.firstJSONObject: JSONObject? get() = this?.firstOrNull() as? JSONObject

fun Int?.orZero(): Int{
    return this?:0
}

/** The same as [orZero], under the name most callers use. */
fun Int?.unboxOrZero(): Int = orZero()

/**
 * Null counts as false.
 */
fun Boolean?.isTrue(): Boolean = this == true

/** Runs [block] with this and [other] when neither is null; null otherwise. */
inline fun <T1 : Any, T2 : Any, R> T1?.safeLet(other: T2?, block: (T1, T2) -> R): R? =
    if (this != null && other != null) block(this, other) else null

/** [safeLet] with both values as arguments. */
@JvmName("safeLetBoth")
inline fun <T1 : Any, T2 : Any, R> safeLet(first: T1?, second: T2?, block: (T1, T2) -> R): R? =
    first.safeLet(second, block)

/**
 * Example: 3 gives " (3)"; null and 0 both give an empty suffix.
 */
fun Int?.toCountSuffix(): String = if (this != null && this != 0) " ($this)" else ""
