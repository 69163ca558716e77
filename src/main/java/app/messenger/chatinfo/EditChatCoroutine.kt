package app.messenger.chatinfo

import app.extensions.fileToBase64
import java.io.File

/**
 * A null imageFile sends null in place of Base64 data.
 */
suspend fun EditChatInfoViewModel.editChat(chatName: String, chatDescription: String, imageFile: File?, chatId: String) =
    chatRepository.editChat(chatName,chatDescription,
    imageFile?.fileToBase64(),chatId).run {
    // This is set only after the repository call returns.
    loadingState.value = true
}
