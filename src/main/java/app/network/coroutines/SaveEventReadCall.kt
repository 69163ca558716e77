package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Event
import com.evrono.infoapps.network.api.requests.main_requests.EventIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class SaveEventReadCall(
    private val mainModule: MainModule,
    private val eventId: String,
    private val providerBody: ProviderRequestBody
) {
    
    /**
     * Marks one event read by nesting its id and the provider in Data(Event(...)). Calling invoke
     * twice sends the same request twice.
     */
    suspend operator fun invoke() =
        mainModule.apiService.markEventRead(
            
            data = Data(Event(request = EventIdRequestBody(
                eventId = eventId,
                provider = providerBody
            )))
        )
}
