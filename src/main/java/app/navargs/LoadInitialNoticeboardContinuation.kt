/*
 * Loads the first noticeboard page, "0", into items.
 */
package app.navargs

import com.evrono.infoapps.models.NoticeboardItem

// Coroutine body launched by NoticeboardViewModel.loadInitial.
suspend fun LoadInitialNoticeboardContinuation(viewModel: NoticeboardViewModel) {
    val items = viewModel.apiService.fetchThread("0") as List<NoticeboardItem>

    viewModel.hideLoading()

    // Setting selectedIndex to 1 makes the next loadMore request page "1".
    viewModel.selectedIndex = 1
    viewModel.loading.value = items.isEmpty()
    viewModel.items.value = items
}
