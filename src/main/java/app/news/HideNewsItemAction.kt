package app.news

import com.evrono.infoapps.models.NewsItem

class HideNewsItemAction(private val viewModel: NewsViewModel, private val item: NewsItem) {

	suspend operator fun invoke() {
		val response = viewModel.service().markRead(item.id)
		// Loading is hidden before the result check, so it also clears on failure.
		viewModel.hideLoading()
		if (response.success == "1") {
			item.isHidden = true
			viewModel.shareItem.i(item)
		}
	}
}
