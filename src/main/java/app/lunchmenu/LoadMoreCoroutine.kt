package app.lunchmenu

suspend fun loadMoreCoroutine(viewModel: LorvaTraViewModel) {
    val result = viewModel.lorvaTraProvider().fetchChatInfo(viewModel.position.toString())
    viewModel.hideLoading()
    // Advanced only after the fetch returns, so a failed page is requested again.
    viewModel.position += 1
    viewModel.otherPlanItemsData.value = result.items
}
