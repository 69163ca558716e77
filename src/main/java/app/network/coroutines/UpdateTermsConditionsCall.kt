package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.UserIdRequestBody

class UpdateTermsConditionsCall(
    private val mainModule: MainModule,
    private val providerBody: ProviderRequestBody
) {
    
    /**
     * Only the provider is sent. The user is identified through providerBody inside a
     * UserIdRequestBody, which is wrapped as Data(Login(...)).
     */
    suspend operator fun invoke() =
        mainModule.apiService.acceptAgb(
            
            data = Data(Login(request = UserIdRequestBody(provider = providerBody)))
        )
}
