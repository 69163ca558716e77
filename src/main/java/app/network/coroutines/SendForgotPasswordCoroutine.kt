/*
 * Sends a forgot-password request for an email address through the main module's API service.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.main_requests.ForgotPasswordRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class SendForgotPasswordCoroutine(
    private val module: MainModule,
    private final val email: String,
    private final val body: ProviderRequestBody
) {
    /**
     * Only the email and the ProviderRequestBody go into ForgotPasswordRequestBody, which is
     * wrapped in Login and then Data.
     */
    suspend fun send() = module.apiService.forgotPassword(Data(Login(ForgotPasswordRequestBody(
        email ,
        body))))
}
