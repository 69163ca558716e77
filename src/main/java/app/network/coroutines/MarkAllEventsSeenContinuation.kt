package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Event
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.UserIdRequestBody

/**
 * The body holds just the provider, with no event ids; the shape is data -> event -> body, and the
 * markAllEventsSeen result is returned.
 */
suspend fun MainModule.markAllEventsSeen(providerRequestBody: ProviderRequestBody) = run {
	// Create the request body object
	val userIdRequestBody = UserIdRequestBody(
		providerRequestBody
	)

	// Create the event object
	val event = Event(
		userIdRequestBody
	)

	// Create the data object with the event
	val data = Data(
		event
	)

	// Execute the API call
	apiService.markAllEventsSeen(data)
}
