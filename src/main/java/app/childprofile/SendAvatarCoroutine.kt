/*
 * Sends a cropped image, read from its file path and encoded as Base64, to apiService for one
 * member.
 */
package app.childprofile

import com.canhub.cropper.CropImageView
import app.extensions.fileToBase64
import java.io.File

suspend fun ChildProfileViewModel.sendAvatar(avatarUri: CropImageView.CropResult, memberId: String) {
    val imagePath = avatarUri.getUriFilePath(context())
    if(imagePath == null) {
        hideLoading()
    }else {
        val file64 = File(imagePath).fileToBase64()
        val response = apiService.changePassword(memberId, file64)

        // A null response counts as failure, and the cropped Uri goes along for observers.
        imageResult.value = Pair(response?.isSuccessful == true, avatarUri.uriContent)
        hideLoading()
    }
}
