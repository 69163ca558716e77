/*
 * Rebuilds the image picker screen's navigation arguments from a Bundle and gives them value
 * semantics. fromBundle reads each key in turn and fills defaults for label, userId, chatId and
 * isMultipleSelect. images must be present and non-null, or an IllegalArgumentException is thrown.
 * equals, hashCode and toString work on the contents of the images array, so two instances built
 * from equal bundles compare equal.
 */
package app.imagepicker

import android.os.Bundle
import app.ui2.BundleUtils
import com.evrono.infoapps.models.Attachment
import com.evrono.ka802800048782.R
import androidx.navigation.NavArgs

class ImagePickerFragmentArgs(
    val images: Array<out Attachment?>,
    val label: Int,
    val userId: String?,
    val chatId: String?,
    val isMultipleSelect: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePickerFragmentArgs {
            var imagesValue: Array<out Attachment?>? = null
            var labelValue: Int
            var userIdValue: String?
            var chatIdValue: String?
            var isMultipleSelectValue: Boolean
            // When the key is absent, label falls back to the R.string.photo_picker_recent
            // resource id.
            if (BundleUtils.hasBundleKey(bundle, "bundle", ImagePickerFragmentArgs::class.java, "label")) {
                labelValue = bundle.getInt("label")
            } else {
                labelValue = R.string.photo_picker_recent
            }
            // A missing userId becomes an empty string, but a key stored with a null value stays
            // null, so callers can see either.
            userIdValue = if (bundle.containsKey("userId")) {
                bundle.getString("userId")
            } else {
                ""
            }
            chatIdValue = if (bundle.containsKey("chatId")) {
                bundle.getString("chatId")
            } else {
                ""
            }
            // Each parcelable is cast to Attachment one by one, so an element of another type
            // throws ClassCastException here.
            if (bundle.containsKey("images")) {
                (bundle.getParcelableArray("images")?.also { attachmentPrefs ->
                    imagesValue = Array<Attachment?>(attachmentPrefs.size) { idx ->
                        attachmentPrefs[idx] as Attachment
                    }
                })
            } else {
                throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
            }
            isMultipleSelectValue = if (bundle.containsKey("isMultipleSelect")) {
                bundle.getBoolean("isMultipleSelect")
            } else {
                false
            }
            // If getParcelableArray returns null, imagesValue stays unset, and the elvis turns
            // that into the non-null error.
            return ImagePickerFragmentArgs((imagesValue
                ?: throw IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.")),
                labelValue, userIdValue, chatIdValue, isMultipleSelectValue)
        }
    }

    override fun toString(): String {
        return "ImagePickerFragmentArgs(images=${this.images.contentToString()}, label=${this.label}, userId=${this.userId}, chatId=${this.chatId}, isMultipleSelect=${this.isMultipleSelect})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImagePickerFragmentArgs) return false
        val a1 = this.images
        // Arrays use reference equality under ==, so images is compared element by element
        // instead.
        if(!a1.contentEquals(other.images)) return false
        if(this.label != other.label) return false
        if(this.userId != other.userId) return false
        if(this.chatId != other.chatId) return false
        if(this.isMultipleSelect != other.isMultipleSelect) return false
        return true
    }

    override fun hashCode(): Int {
        // contentHashCode matches the contentEquals check in equals, and a null userId or chatId
        // hashes to 0 through Kotlin's nullable hashCode.
        var result = images.contentHashCode()
        result = (31*result+label)
        result = (31*result+userId.hashCode())
        result = (31*result+chatId.hashCode())
        result = (31*result+(if (isMultipleSelect) 1 else 0))
        return result
    }
}
