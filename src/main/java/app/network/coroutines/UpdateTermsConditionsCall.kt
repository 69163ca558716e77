/*
 * Records that the user accepted the terms and conditions, through acceptAgb.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.UserIdRequestBody

class UpdateTermsConditionsCall(
    private val mainModule: MainModule,
    private val providerBody: ProviderRequestBody
) : suspend () -> Response<StandardResponse> {
    
    /**
     * Only providerBody is needed. It is wrapped in UserIdRequestBody, then Login, then Data, so
     * the body carries no other user input.
     */
    override suspend fun invoke(): Response<StandardResponse> =
        mainModule.apiService.acceptAgb(
            
            Data(Login(UserIdRequestBody(providerBody)))
        )
}
