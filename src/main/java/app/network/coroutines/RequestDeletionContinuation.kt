/*
 * Sends a login deletion request through the main module's api service; the class can serve as a
 * suspend () -> Response<StandardResponse> value.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.UserIdRequestBody

//call in MainModule
class RequestDeletionContinuation(private val module: MainModule, private val providerBody: ProviderRequestBody) : suspend () -> Response<StandardResponse> {

    override suspend fun invoke(): Response<StandardResponse> {
        // UserIdRequestBody is built from the provider body alone, then wrapped in Login and Data.
        return module.apiService.requestLoginDeletion(Data(Login(UserIdRequestBody(providerBody)) ))
    }
}
