package app.news

class LastPinnedNewsLoader(private val viewModel: NewsViewModel) {

	suspend operator fun invoke() {
		val pinnedNews = viewModel.service().fetchLatestNews()
		viewModel.hideLoading()
		viewModel.badgeCount.i(pinnedNews.count)
		// Every item is flagged; only the last gets isLastPinnedNewsItem, e.g. 3 items → index 2.
		viewModel.searchResults.i(pinnedNews.items.onEachIndexed { index, newsItem ->
			newsItem.isLastPinnedNewsType = true
			newsItem.isLastPinnedNewsItem = index == pinnedNews.items.size - 1
		})
	}
}
