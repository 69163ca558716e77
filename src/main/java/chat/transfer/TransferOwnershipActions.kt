package chat.transfer

import app.chat.details.runCatchingError
import app.chat.handlers.SocketEventBlock
import kotlinx.coroutines.CoroutineScope

/** GET chats/{id}: the stored chat (and so the admin list) is brought up to date. */
fun TransferOwnershipViewModel.loadChat(chatId: String) = launch {
    runCatching { repository.loadChat(chatId) }
}

/** POST chats/{id}/transfer-ownership; success is posted to transferResult. */
fun TransferOwnershipViewModel.transferOwnership(chatId: String, userId: String) {
    showLoading()
    val block = object : SocketEventBlock() {
        override suspend fun invoke(scope: CoroutineScope) = runCatchingError(this) {
            repository.transferOwnership(chatId, userId)
            transferResult.postValue(true)
        }
    }
    launch { block.invoke(this) }
}
