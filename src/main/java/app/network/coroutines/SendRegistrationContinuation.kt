package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.RegistrationRequestBody

/**
 * All nine values go positionally into RegistrationRequestBody, so swapping two String parameters
 * would still compile but fill the wrong fields; none are checked for blank here.
 */
suspend fun MainModule.sendRegistration(
	firstName: String,
	lastName: String,
	email: String,
	phone: String,
	address: String,
	city: String,
	zipCode: String,
	userName: String,
	provider: ProviderRequestBody
) = run {



	// Create the request body object
	val requestBody = RegistrationRequestBody(
		firstName,
		lastName,
		email,
		phone,
		address,
		city,
		zipCode,
		userName,
		provider
	)

	// Wrap the request body in a login object
	val login = Login(
		requestBody
	)

	// Create the data object with the login
	// The hierarchy is: data -> login -> requestBody
	val data = Data(
		login
	)

	// Execute the API call
	apiService.registerLogin(data)
}
