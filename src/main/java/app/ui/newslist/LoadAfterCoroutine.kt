/*
 * Fetches the next page of news, with selectedIndex as the page start, and posts it to savedItems
 * rather than newsItems. It then advances the index.
 */
package app.ui.newslist

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.evrono.infoapps.models.NewsListFilter

suspend fun NewsListViewModel.loadAfter(userId: String, filter: NewsListFilter) {
    // For example, after loadInitial or getNewsList sets the index to 1, this call sends "1" and
    // leaves the index at 2.
    val pageStart = "$selectedIndex"
    val newsPage = apiService().createGroup(
        pageStart,
        "20",
        userId,
        filter.filterByType,
        ArrayList(filter.filterByGroupsIds.map { it.id }),
        filter.filterByRecipientType(),
        filter.filterByStatuses
    )
    hideLoading()
    // This runs only if the request returned, so a failed call leaves the index unchanged and a
    // retry asks for the same page.
    selectedIndex += 1
    savedItems.value = newsPage.items
    loadingState.value = newsPage.hasDirectNews
}

/** The next page of the list as searched and filtered. */
class LoadAfterCoroutine(
    private val viewModel: NewsListViewModel,
    private val searchQuery: String,
    private val filter: NewsListFilter,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadAfter(searchQuery, filter)
}
