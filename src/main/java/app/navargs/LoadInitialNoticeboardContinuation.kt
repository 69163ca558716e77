package app.navargs

// Coroutine body launched by NoticeboardViewModel.loadInitial.
suspend fun LoadInitialNoticeboardContinuation(viewModel: NoticeboardViewModel) {
    val items = viewModel.apiService.fetchThread("0")

    viewModel.hideLoading()

    // Index "0" was just fetched, so the next loadMore requests index 1.
    viewModel.selectedIndex = 1
    viewModel.loading.value = items.isEmpty()
    viewModel.items.value = items
}
