package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Client
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ServerLoginRequestBody

/**
 * Both userId and provider.userId go into the body, so two user ids are sent, followed by the
 * whole provider; the shape is data -> client -> body.
 */
suspend fun MainModule.sendServerLogin(
	userId: String,
	provider: ProviderRequestBody
) = run {

	// Create the request body object; the second value is the provider's user id
	val requestBody = ServerLoginRequestBody(
		userId,
		provider.userId,
		provider
	)

	// Wrap the request body in a client object
	val client = Client(
		requestBody
	)

	// Create the data object with the client
	// The hierarchy is: data -> client -> requestBody
	val data = Data(
		client
	)

	// Execute the API call
	apiService.loginClient(data)
}
