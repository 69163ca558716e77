package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.MarkAsPinnedRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

/**
 * pinned is sent as its string form, "true" or "false"; newsId goes to markNewsPinned as a
 * separate argument, not inside the body.
 */
suspend fun MainModule.markAsPinned(
	newsId: String,
	pinned: Boolean,
	providerRequestBody: ProviderRequestBody
) = run {

	// Create the request body object
	val markAsPinnedRequestBody = MarkAsPinnedRequestBody(
		pinned.toString(),
		providerRequestBody
	)

	// Create the News object
	val news = News(
		markAsPinnedRequestBody
	)

	// Create the data object with the news
	val data = Data(
		news
	)

	// Execute the API call
	apiService.markNewsPinned(newsId,data)
}
