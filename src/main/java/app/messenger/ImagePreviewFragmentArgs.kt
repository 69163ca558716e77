/*
 * Builds the image preview screen's navigation arguments from a Bundle. fromBundle reads each key
 * and uses a default when the key is absent, except for images, which is required.
 */
package app.messenger

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evrono.infoapps.models.Attachment
import com.evrono.ka802800048782.R

data class ImagePreviewFragmentArgs(
    val images: Array<Attachment>,
    val label: Int,
    val userId: String?,
    val chatId: String?,
    val showAfterSend: Boolean,
    val title: String?,
    val sentAt: String?,
    val selectedPosition: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePreviewFragmentArgs {
            // Sets the class loader so the Attachment parcelables in the array can be read back.
            bundle.classLoader = ImagePreviewFragmentArgs::class.java.classLoader
            val label = if (bundle.containsKey("label")) {
                bundle.getInt("label")
            } else {
                R.string.photo_picker_recent
            }
            // A missing userId or chatId becomes an empty string, but a key that is present and
            // holds null stays null.
            val userId = if (bundle.containsKey("userId")) bundle.getString("userId") else ""
            val chatId = if (bundle.containsKey("chatId")) bundle.getString("chatId") else ""
            val images: Array<Attachment> = if (bundle.containsKey("images")) {
                val imagesArr = bundle.getParcelableArray("images")
                // Each element is cast to Attachment, so an element of another type throws
                // ClassCastException; a null array throws rather than falling back to a default.
                imagesArr?.map { it as Attachment }?.toTypedArray() ?: throw IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
            }
            val showAfterSend = if (bundle.containsKey("showAfterSend")) bundle.getBoolean("showAfterSend") else false
            val title = if (bundle.containsKey("title")) bundle.getString("title") else null
            val sentAt = if (bundle.containsKey("sentAt")) bundle.getString("sentAt") else null
            // Without the key, the preview starts at index 0.
            val selectedPosition = if (bundle.containsKey("selectedPosition")) bundle.getInt("selectedPosition") else 0
            return ImagePreviewFragmentArgs(
                images, label, userId, chatId, showAfterSend, title, sentAt, selectedPosition
            )
        }
    }
}
