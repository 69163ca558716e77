/*
 * Marks one event as read on the server. Each invoke wraps eventId and the provider data in
 * EventIdRequestBody, then Event, then Data.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Event
import com.evrono.infoapps.network.api.requests.main_requests.EventIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class SaveEventReadCall(
    private val mainModule: MainModule,
    private val eventId: String,
    private val providerBody: ProviderRequestBody
) : suspend () -> Response<StandardResponse> {
    
    /**
     * Nothing is cached, so calling the same instance twice calls markEventRead twice with the
     * same body.
     */
    override suspend fun invoke(): Response<StandardResponse> =
        mainModule.apiService.markEventRead(
            
            Data(Event(EventIdRequestBody(
                eventId,
                providerBody
            )))
        )
}
