/*
 * Holds the module and provider body until invoke, which sends one contacts request on the
 * module's apiService; the Response<ContactResponse> it returns suits NetworkModule.execute, which
 * hands back the wrapped ContactResponse.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Contact
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.UserIdRequestBody
import com.evrono.infoapps.network.api.responses.ContactResponse

//call in MainModule
/** contacts/listitemsv2: the association's contacts. */
class SaveUserCallable(private val module: MainModule, private val providerBody: ProviderRequestBody) : suspend () -> Response<ContactResponse> {

    override suspend fun invoke(): Response<ContactResponse> {
        // The provider body is all the request carries, wrapped in UserIdRequestBody.
        return module.apiService.listContacts(Data(Contact(UserIdRequestBody(providerBody))))
    }
}
