package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.UserIdRequestBody

/**
 * Same data -> news -> body shape as marking all read, but sent to markNewsUnpinned; the body
 * carries only the provider, no news id.
 */
suspend fun MainModule.markAllUnpinned(providerRequestBody: ProviderRequestBody) = run {

	// Create the request body object
	val userIdRequestBody = UserIdRequestBody(
		providerRequestBody
	)

	// Create the news object
	val news = News(
		userIdRequestBody
	)

	// Create the data object with the news
	val data = Data(
		news
	)

	// Execute the API call
	this@markAllUnpinned.apiService.markNewsUnpinned(data)
}
