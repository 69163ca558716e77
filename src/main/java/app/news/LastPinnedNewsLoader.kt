/*
 * Fetches the latest news and posts the count to badgeCount and the items to searchResults,
 * flagging each item as latest-pinned and only the final one as last; a null response returns
 * before hideLoading.
 */
package app.news

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LastPinnedNewsLoader(private val viewModel: NewsViewModel, completion: Continuation<*>? = null) :
	suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) = invoke()

	suspend operator fun invoke() {
		val pinnedNews = viewModel.service().fetchLatestNews() ?: return
		viewModel.hideLoading()
		viewModel.badgeCount.postValue(pinnedNews.count)
		viewModel.searchResults.postValue(pinnedNews.items.onEachIndexed { index, newsItem ->
			newsItem.isLastPinnedNewsType = true
			newsItem.isLastPinnedNewsItem = index == pinnedNews.items.size - 1
		})
	}
}
