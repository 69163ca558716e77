/*
 * Builds the initial news list by fetching the pinned latest news and the first filtered page in
 * parallel. It marks the pinned items and places them above the page. It then publishes the
 * combined list, the badge count and the loading flag.
 */
package app.ui.newslist

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.evrono.infoapps.models.NewsItem
import com.evrono.infoapps.models.NewsListFilter
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun NewsListViewModel.loadInitial(userId: String, filter: NewsListFilter) {
    // The index is reset first, so if either request fails it stays 0.
    selectedIndex = 0
    // If either async request fails, the other is cancelled and the exception is rethrown here.
    coroutineScope {
        val getLatestNewsAsync = async { apiService().fetchLatestNews() }
        val getNewsPageByPageDocAsync = async {
            apiService().createGroup(
                "0",
                "20",
                userId,
                filter.filterByType,
                ArrayList(filter.filterByGroupsIds.map { it.id }),
                filter.filterByRecipientType(),
                filter.filterByStatuses
            )
        }

        val latestNewsPage = getLatestNewsAsync.await()
        val newsPage = getNewsPageByPageDocAsync.await()
        latestNewsPage.items.forEachIndexed { i, newsItem ->
            newsItem.isLastPinnedNewsType = true
            // Only the final pinned item is flagged. With three items, indices 0 and 1 are false
            // and index 2 is true.
            newsItem.isLastPinnedNewsItem = i == latestNewsPage.items.size - 1
        }
        val result = ArrayList<NewsItem>()
        result.addAll(latestNewsPage.items)
        result.addAll(newsPage.items)
        hideLoading()
        selectedIndex = 1
        // The badge shows the count reported by the latest-news response.
        badgeCount.value = latestNewsPage.count
        newsItems.value = result
        loadingState.value = newsPage.hasDirectNews
    }
}

/** The first page with the pinned strip above it. */
class LoadInitialCoroutine(
    private val viewModel: NewsListViewModel,
    private val searchQuery: String,
    private val filter: NewsListFilter,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadInitial(searchQuery, filter)
}
