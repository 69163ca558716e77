/*
 * Sends a chat edit to the repository with any image encoded as Base64, and wraps that call in a
 * block that can be run later with stored form values.
 */
package app.messenger.chatinfo

import app.extensions.fileToBase64
import app.chat.handlers.SocketEventBlock
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

suspend fun EditChatInfoViewModel.editChat(chatName: String, chatDescription: String, imageFile: File?, chatId: String) =
    chatRepository.editChat(chatName,chatDescription,
    imageFile?.fileToBase64(),chatId).run {
    // Runs only after the repository call returns, so the loading state is set true once the edit
    // has been sent.
    loadingState.value = true
}

/** The done menu launches this block: PUT chats/{id} with the form's values. */
class EditChatCoroutine(
    private val viewModel: EditChatInfoViewModel,
    private val chatId: String,
    private val chatName: String,
    private val imageFile: File?,
    private val chatDescription: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null description is sent as an empty string.
        viewModel.editChat(chatName, chatDescription ?: "", imageFile, chatId)
    }
}
