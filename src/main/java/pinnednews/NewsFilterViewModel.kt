/*
 * A suspend block run in a coroutine scope that fills PinnedNewsViewModel.pinnedItems;
 * UpdateMessageContinuation reuses it to reload.
 */
package pinnednews

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the pinned news (news/listpinneditems) into [PinnedNewsViewModel.pinnedItems]. */
class NewsFilterViewModel(
    private val viewModel: PinnedNewsViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val session = viewModel.session
        val news = viewModel.apiService().fetchNewsList(session.userId, session.appId)
        viewModel.hideLoading()
        // A null answer or null items gives an empty list rather than leaving the old rows.
        viewModel.pinnedItems.value = news?.items.orEmpty()
    }
}
