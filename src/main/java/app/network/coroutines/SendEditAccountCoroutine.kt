/*
 * Submits account edits for the current user to the main module's API service.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.main_requests.EditAccountRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class SendEditAccountCoroutine(
    private val module: MainModule,
    private final val body: ProviderRequestBody,
    private final val name: String,
    private final val email: String,
    private final val phone : String ,
    private final val address : String
) {
    /**
     * userId and language are taken from body, not passed separately. The name, email, phone and
     * address come from the constructor, and body is also sent whole. This positional order must
     * match EditAccountRequestBody.
     */
    suspend fun send() = module.apiService.editRegistration(Data(Login(EditAccountRequestBody(
        body.userId,
        name,
        email,
        phone ,
        address ,
        body.language ,
        body
    ))))
}
