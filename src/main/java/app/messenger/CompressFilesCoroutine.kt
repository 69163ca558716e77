package app.messenger

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import common.DescriptorFilter
import app.extensions.getFileName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import java.io.ByteArrayOutputStream
import java.io.File

internal suspend fun AttachmentViewModel.compressFiles(uris: List<Uri>) {
    withContext(Dispatchers.IO) {
        val attachmentsUrls = uris.mapNotNull {
            try {
                // EXIF is read from its own stream because decoding consumes the stream it reads.
                val exif = getApplication<Application>().contentResolver.openInputStream(it)?.use { inputStream -> ExifInterface(inputStream) }

                // Compress image to JPEG
                val bmSrc = getApplication<Application>().contentResolver.openInputStream(it)?.use { inputStream ->
                    val options = BitmapFactory.Options()
                    // A sample size of 1 decodes at full resolution.
                    options.inSampleSize = 1
                    BitmapFactory.decodeStream(inputStream, null, options)
                }
                val outStream = ByteArrayOutputStream()
                bmSrc?.compress(Bitmap.CompressFormat.JPEG, 100, outStream)

                // Decode with a doubled sample size while the JPEG is 2621440 bytes (2.5 MB) or larger
                var bmDest = bmSrc
                var h = outStream.toByteArray().size
                outStream.close()
                var i = 2
                // Each pass decodes the source again, not the last result. Sizes 2, 4, 8 keep 1/4,
                // 1/16, 1/64 of the pixels. If decoding returns null, nothing is written, h
                // becomes 0 and the loop ends.
                while (h >= 2621440) {
                    // Keeps the previous bitmap when the stream cannot be opened
                    getApplication<Application>().contentResolver.openInputStream(it)?.use { inputStream ->
                        val options = BitmapFactory.Options()
                        options.inSampleSize = i
                        bmDest = BitmapFactory.decodeStream(inputStream, null, options)
                    }

                    val stream = ByteArrayOutputStream()
                    bmDest?.compress(Bitmap.CompressFormat.JPEG, 100, stream)

                    h = stream.toByteArray().size
                    stream.close()
                    i *= 2
                }

                // Nothing is written when no bitmap could be decoded.
                if (bmDest == null) return@mapNotNull null

                // Each output goes into a folder named after the file's position in the list, so
                // files with the same name do not replace each other and each keeps its own name.
                val folder = File(getApplication<Application>().filesDir, "compressed/${uris.indexOf(it)}").apply { mkdirs() }
                val file = File(folder, getApplication<Application>().getFileName(it))
                file.outputStream().use { out ->
                    bmDest?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }

                // Restore the image metadata after compression
                exif?.let {
                    val oldExif = ExifInterface(file)
                    DescriptorFilter.exifTagNames.forEach { tagName -> oldExif.setAttribute(tagName, it.getAttribute(tagName)) }
                    oldExif.saveAttributes()
                }

                file
            } catch (e: Exception) {
                // Any failure drops this URI, so the result can be shorter than the input list.
                null
            }?.let { file -> Uri.fromFile(file).toString() }
        }.toMutableList()

        // postValue is used because this runs on an IO thread.
        urls.postValue(attachmentsUrls)
    }

    // This runs only after every file has been handled and the list has been posted.
    hideLoading()
}

/**
 * [compressFiles] as the coroutine block that ShareAttachmentsClick launches.
 */
class CompressFilesCoroutine(
    private val viewModel: AttachmentViewModel,
    private val uris: List<Uri>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.compressFiles(uris)
}
