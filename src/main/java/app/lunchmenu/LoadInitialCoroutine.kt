package app.lunchmenu

suspend fun loadInitialCoroutine(viewModel: LorvaTraViewModel) {
    val result = viewModel.lorvaTraProvider().fetchChatInfo("0")
    viewModel.hideLoading()
    // Page "0" was just fetched, so the next load-more requests page 1.
    viewModel.position = 1

    viewModel.flagData.value = result.items.isEmpty()
    viewModel.planItemsData.value = result.items
}
