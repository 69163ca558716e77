package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.NewsUserIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

/**
 * Nests newsId and provider as data -> news -> body and returns the hideNewsItem result; nothing
 * here catches a failing call.
 */
suspend fun MainModule.hideNewsItem(newsId: String, providerRequestBody: ProviderRequestBody) = run {

	// Create the request body object
	val newsUserIdRequestBody = NewsUserIdRequestBody(
		newsId,
		providerRequestBody
	)

	// Create the news object
	val news = News(
		newsUserIdRequestBody
	)

	// Create the data object with the news
	val data = Data(
		news
	)

	// Execute the API call
	this@hideNewsItem.apiService.hideNewsItem(data)
}
