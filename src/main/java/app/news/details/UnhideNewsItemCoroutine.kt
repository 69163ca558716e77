package app.news.details

/**
 * Coroutine-based implementation of unhideNewsItem.
 */
suspend fun unhideNewsItem(viewModel: NewsDetailsViewModel, newsId: String) {
    val response = viewModel.api.removeMember(newsId)
            viewModel.hideLoading()
    // Only whether the call succeeded is published.
    viewModel.unhideResult.value = response.isSuccessful
}
