package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.UserIdRequestBody

/**
 * The body holds only the provider and no news ids; the shape is data -> news -> body, and the
 * markAllNewsRead result is returned.
 */
suspend fun MainModule.newsMarkAllRead(providerRequestBody: ProviderRequestBody) =
	run {

		// Create the request body object
		val userIdRequestBody = UserIdRequestBody(
			providerRequestBody
		)

		// Create the News object
		val news = News(
			userIdRequestBody
		)

		// Create the root data object
		val data = Data(
			news
		)

		// Execute the API call
		apiService.markAllNewsRead(data)
	}
