/*
 * Loads the first page of news for a search or filter and replaces the list with it. It resets the
 * pinned badge and search results. It also sets the page index that loadAfter continues from.
 */
package app.ui.newslist

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.evrono.infoapps.models.NewsListFilter

suspend fun NewsListViewModel.getNewsList(userId: String, filter: NewsListFilter) {
    val newsPage = apiService().createGroup(
        "0",
        "20",
        userId,
        filter.filterByType,
        ArrayList(filter.filterByGroupsIds.map { it.id }),
        filter.filterByRecipientType(),
        filter.filterByStatuses
    )
    hideLoading()
    // This is set to 1 so that the next loadAfter asks for page start "1".
    selectedIndex = 1
    // No pinned news is fetched here, so the badge goes to zero.
    badgeCount.value = 0
    searchResults.value = null
    newsItems.value = newsPage.items
    loadingState.value = newsPage.hasDirectNews
}

/** The first page of a searched or filtered list. */
class GetNewsListCoroutine(
    private val viewModel: NewsListViewModel,
    private val searchQuery: String,
    private val filter: NewsListFilter,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The searchQuery is passed as the userId argument.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getNewsList(searchQuery, filter)
}
