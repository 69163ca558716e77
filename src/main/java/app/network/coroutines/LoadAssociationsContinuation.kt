package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Association
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.main_requests.AppTypeUserIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

/**
 * Builds data -> association -> body holding only the provider; the list call's result is returned
 * unchanged and its failures are not caught here.
 */
suspend fun MainModule.loadAssociations(providerRequestBody: ProviderRequestBody) =
	run {

		// Create the request body object
		val appTypeUserIdRequestBody = AppTypeUserIdRequestBody(
			providerRequestBody
		)

		// Create the association object
		val association = Association(
			appTypeUserIdRequestBody
		)

		// Create the data object
		val data = Data(
			association
		)

		// Execute the API call
		apiService.getAssociationsList(data)

	}
