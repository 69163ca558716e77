/*
 * Fetches the noticeboard page numbered by selectedIndex, advances the index and replaces
 * filteredItems with that page. For example, index 1 requests "1" and leaves the index at 2.
 */
package app.navargs

import com.evrono.infoapps.models.NoticeboardItem

// Coroutine body launched by NoticeboardViewModel.loadMore.
suspend fun LoadMoreNoticeboardContinuation(viewModel: NoticeboardViewModel) {
    val preferences = viewModel.apiService.fetchThread(viewModel.selectedIndex.toString()) as List<NoticeboardItem>

    viewModel.hideLoading()
    viewModel.selectedIndex++
    viewModel.filteredItems.value = preferences
}
