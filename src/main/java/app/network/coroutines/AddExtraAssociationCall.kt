/*
 * Sends a request that adds one more association for a user. Each invoke wraps the captured values
 * in ExtraAssociationRequestBody, then Login, then Data, and returns the API's Response as is.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.AssociationsResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.main_requests.ExtraAssociationRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

/**
 * An instance can be passed anywhere a suspend () -> Response is expected and run by simply
 * calling it.
 */
class AddExtraAssociationCall(
    private val mainModule: MainModule,
    private val userId: String,
    private val associationId: String,
    private val associationName: String,
    private val providerBody: ProviderRequestBody
) : suspend () -> Response<AssociationsResponse> {
    
    /**
     * The strings go in by position, so reordering them still compiles but fills the wrong fields;
     * the platform field is always "android".
     */
    override suspend fun invoke(): Response<AssociationsResponse> =
        mainModule.apiService.addExtraAssociation(
            
            Data(
                Login(ExtraAssociationRequestBody(
                        userId,
                        associationId,
                        associationName,
                        "android",
                        providerBody
                    )
                )
            )
        )
}
