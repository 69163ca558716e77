/*
 * Defers one avatar upload until invoke, then sends it on the module's apiService; the returned
 * Response<StandardResponse> suits NetworkModule.execute, which unwraps it and maps read or
 * connection failures to NotReplyException or NoNetworkException.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.main_requests.AvatarRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.responses.StandardResponse

//call in MainModule
/** logins/me/saveavatar: the user's own avatar, as base64 text. */
class SendAvatarCoroutine(private val providerBody: ProviderRequestBody, private val module: MainModule, private val avatar: String) : suspend () -> Response<StandardResponse> {

    override suspend fun invoke(): Response<StandardResponse> {
        // The avatar text is sent as given, with providerBody alongside.
        return module.apiService.saveLoginAvatar(Data(Login(AvatarRequestBody(avatar, providerBody))))
    }
}
