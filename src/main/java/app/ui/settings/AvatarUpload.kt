package app.ui.settings

import android.net.Uri
import com.evrono.infoapps.network.api.errors.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.SessionHolder
import java.io.File

/**
 * Uploads the cropped picture at [uri] as the user's avatar (logins/me/saveavatar); on success
 * [ImagePickerViewModel.pickedImage] gets the server's message and the picture. [tag] names the
 * request (0: the own avatar) and the temporary copy.
 */
fun ImagePickerViewModel.getAvatarFromUri(uri: Uri, tag: Int) {
    showLoading()
    launchCatching({ error ->
        hideLoading()
        messageEvent.postValue(ApiError(error, context).message)
    }) {
        val file = withContext(Dispatchers.IO) {
            File(context.cacheDir, "avatar_$tag.jpg").also { copy ->
                context.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
            }
        }
        val response = SessionHolder.getMainProvider(context).uploadAvatar(file)
        file.delete()
        hideLoading()
        if (response?.isSuccessful == true) pickedImage.value = Pair(response.message, uri)
        else messageEvent.value = response?.message
    }
}
