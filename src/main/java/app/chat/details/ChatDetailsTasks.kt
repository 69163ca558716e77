package app.chat.details

import app.chat.handlers.SocketEventBlock
import com.evrono.infoapps.models.Chat
import com.evrono.infoapps.models.User
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The chat details actions launch these blocks in the view model's scope. A failure goes to the
 * view model's error handling; a finished leave or delete posts the chat, so the screen returns to
 * the chat list.
 */

/** Promote or revoke a moderator: the participant's admin flag is switched. */
class AddChatUserCoroutine(
    private val viewModel: ChatDetailsViewModel,
    private val chatId: String,
    private val user: User,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runCatchingError(this) {
        viewModel.participantRepository.setAdmin(chatId, user.id, !user.isAdmin)
    }
}

/** Leave an individual chat (POST leave). */
class IndividualChatTask(
    private val viewModel: ChatDetailsViewModel,
    private val chat: Chat,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runCatchingError(this) {
        viewModel.participantRepository.leaveChat(chat.id)
        viewModel._chat.postValue(chat)
    }
}

/** Leave a group chat: the user removes himself from its participants. */
class GroupChatTask(
    private val viewModel: ChatDetailsViewModel,
    private val chat: Chat,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runCatchingError(this) {
        viewModel.participantRepository.removeParticipant(chat.id, viewModel.session.userId)
        viewModel.participantRepository.chatRepository.deleteById(chat.id)
        viewModel._chat.postValue(chat)
    }
}

/** Delete a group chat (owner only). */
class DeleteChatTask(
    private val viewModel: ChatDetailsViewModel,
    private val chatId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runCatchingError(this) {
        val chat = viewModel.participantRepository.chatRepository.getChat(chatId)
        viewModel.participantRepository.deleteChat(chatId)
        chat?.let { viewModel._chat.postValue(it) }
    }
}

/** Remove a participant from the group. */
class RemoveParticipantTask(
    private val viewModel: ChatDetailsViewModel,
    private val chatId: String,
    private val participantId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runCatchingError(this) {
        viewModel.participantRepository.removeParticipant(chatId, participantId)
    }
}

/** Runs [block]; the loading indicator goes when it ends, and a failure goes to onError. */
internal suspend fun app.ui.base.BaseViewModel.runCatchingError(retry: SocketEventBlock, block: suspend () -> Unit) {
    try {
        block()
        hideLoading()
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e) { retry.invoke(this) }
    }
}
