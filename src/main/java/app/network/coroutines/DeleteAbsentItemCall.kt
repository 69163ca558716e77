/*
 * Asks the server to delete one absence entry of a sick list. Invoke builds
 * DeleteAbsentRequestBody inside Sicklist and Data and returns the Response.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Sicklist
import com.evrono.infoapps.network.api.requests.main_requests.DeleteAbsentRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class DeleteAbsentItemCall(
    private val mainModule: MainModule,
    private val providerBody: ProviderRequestBody,
    private val sicklistId: String,
    private val absentId: String
) : suspend () -> Response<StandardResponse> {
    
    /**
     * The user id is read from providerBody rather than passed in, so it always matches the
     * provider data sent in the same body.
     */
    override suspend fun invoke(): Response<StandardResponse> =
        mainModule.apiService.deleteSickEntry(
            
            Data(Sicklist(DeleteAbsentRequestBody(
                providerBody.userId,
                sicklistId,
                absentId,
                providerBody
            )))
        )
}
