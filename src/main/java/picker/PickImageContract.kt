package picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions

/**
 * The crop step after the image picker (a chat avatar): the picked image goes to the cropper
 * (CommonExtensionsKt.startImageCrop builds the options), and the result is the cropped image's file path,
 * or null when cancelled.
 */
class PickImageContract : ActivityResultContract<CropImageContractOptions, Uri?>() {
    private val crop = CropImageContract()
    private var context: Context? = null

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent {
        this.context = context
        return crop.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        val result = crop.parseResult(resultCode, intent)
        if (!result.isSuccessful) return null
        return context?.let { result.getUriFilePath(it, true) }?.let { Uri.parse(it) } ?: result.uriContent
    }
}
