/*
 * Calls removeMember for the item id, hides loading, then sets hidden from the response.
 */
package app.news.details

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine-based implementation of unhideNewsItem.
 */
suspend fun unhideNewsItem(viewModel: NewsDetailsViewModel, newsId: String) {
    val response = viewModel.api.removeMember(newsId)
            viewModel.hideLoading()
    // A null response or a failed one gives false; only a successful response gives true.
    viewModel.hidden.value = response?.isSuccessful == true
}

/** Shows the hidden item [newsId] again. */
class UnhideNewsItemCoroutine(
    private val viewModel: NewsDetailsViewModel,
    private val newsId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = unhideNewsItem(viewModel, newsId)
}
