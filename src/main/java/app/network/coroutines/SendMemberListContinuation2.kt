package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Member
import com.evrono.infoapps.network.api.requests.main_requests.MembersListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

/**
 * Community id, app type and provider go positionally into MembersListRequestBody, so their order
 * must match its constructor; the shape is data -> member -> body.
 */
suspend fun MainModule.sendMemberList(
	communityId: String,
	appType: String,
	provider: ProviderRequestBody
) = run {
	// Create the request body object first
	val requestBody = MembersListRequestBody(
		communityId,
		appType,
		provider
	)

	// Create the member object with the request body
	val member = Member(
		requestBody
	)

	// Create the data object with the member
	val data = Data(
		member
	)

	// Execute the API call
	apiService.listMembers(data)
}
