package app.messenger2

import app.chat.handlers.SocketEventBlock
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the chats (GET chats) into Room; the list follows through the chat DAO. */
class LoadChatsAction(
    private val viewModel: MessengerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingState.postValue(true)
        try {
            viewModel.chatRepository.loadChats()
        } finally {
            viewModel.loadingState.postValue(false)
        }
    }
}
