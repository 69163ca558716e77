/*
 * Fetches one noticeboard item by id, clears the loading indicator and publishes the item to
 * selectedItem.
 */
package app.navargs

// Coroutine body launched by NoticeboardViewModel.getNoticeboard.
suspend fun GetNoticeboardContinuation(viewModel: NoticeboardViewModel, noticeboardId: String) {
    val response = viewModel.apiService.fetchNoticeboardItem(noticeboardId)

    viewModel.hideLoading()
    viewModel.selectedItem.value = response
}
