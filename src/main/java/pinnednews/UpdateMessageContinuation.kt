package pinnednews

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the pinned news again (the pinned list comes in one piece, so there is no further page):
 * the list then holds what the server pins now.
 */
class UpdateMessageContinuation(
    private val viewModel: PinnedNewsViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = NewsFilterViewModel(viewModel, null).invoke(scope)
}
