/*
 * Sends a remember-me logout request carrying a token through the main module's api service; the
 * class doubles as a suspend () -> Response<Unit> function value.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.RememberMeLogOutRequestBody

//call in MainModule
class RememberMeLogoutContinuation(private val providerBody: ProviderRequestBody, private val module: MainModule, private val rememberMeToken: String) : suspend () -> Response<Unit> {

    override suspend fun invoke(): Response<Unit> {
        // The token and provider body nest inside Login, then Data.
        return module.apiService.rememberMeLogout(Data(Login(RememberMeLogOutRequestBody(rememberMeToken, providerBody)) ))
    }
}
