/*
 * Calls the service's markRead for the item and hides the loading state; on a "1" success flag, it
 * marks the item hidden and posts it to shareItem.
 */
package app.news

import com.evrono.infoapps.models.NewsItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class HideNewsItemAction(private val viewModel: NewsViewModel, private val item: NewsItem, completion: Continuation<*>? = null) :
	suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) = invoke()

	suspend operator fun invoke() {
		val response = viewModel.service().markRead(item.id)
		viewModel.hideLoading()
		if (response?.success == "1") {
			item.isHidden = true
			viewModel.shareItem.postValue(item)
		}
	}
}
