/*
 * Fetches information about one association by its id and returns it as an AssociationIdResponse
 * inside Response.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.AssociationIdResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Association
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.main_requests.AssociationIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

/**
 * Everything is captured up front in private vals, so one instance always asks for the same
 * association.
 */
class SendAssociationIdCall(
    private val mainModule: MainModule,
    private val associationId: String,
    private val providerBody: ProviderRequestBody
) : suspend () -> Response<AssociationIdResponse> {
    
    /**
     * The request nests as Data, then Association, then AssociationIdRequestBody.
     */
    override suspend fun invoke(): Response<AssociationIdResponse> =
        mainModule.apiService.getAssociationInfo(
            
            Data(
                Association(AssociationIdRequestBody(
                    associationId,
                    providerBody
                ))
            )
        )
}
