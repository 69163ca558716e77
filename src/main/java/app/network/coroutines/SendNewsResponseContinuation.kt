package app.network.coroutines

import app.util.DateFormatter
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.main_requests.NewsUserResponseRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

/**
 * text is sent as a one-element list rather
 * than the raw argument; all other values, including both lists, pass positionally in declared
 * order.
 */
suspend fun MainModule.sendNewsResponse(
	newsId: String,
	userId: String,
	text: String,
	choices: List<String>,
	comment: String,
	optionsSelected: List<String>,
	newsType: String,
	appType: String,
	provider: ProviderRequestBody
) = run {



	// Create the base request body
	val requestBody = NewsUserResponseRequestBody(
		newsId,
		userId,
		listOf(text),
		choices,
		comment,
		optionsSelected,
		newsType,
		appType,
		provider
	)

	// Wrap the request body in a response object
	val response = Response(
		requestBody
	)

	// Create the data object with the response
	// The hierarchy is: data -> response -> requestBody
	val data = Data(
		response
	)

	// Execute the API call
	apiService.saveNewsResponse(data)
}
