/*
 * Adds a list of events to the calendar in one request, wrapping them in SaveEventsRequestBody,
 * then Event, then Data.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Event
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.SaveEventsRequestBody

class SaveEventsInCalendarCall(
    private val mainModule: MainModule,
    private val providerBody: ProviderRequestBody,
    private val eventIds: List<String>
) : suspend () -> Response<StandardResponse> {
    
    /**
     * The os value is taken from providerBody, which is also sent whole. eventIds is passed as
     * given, so an empty list goes out empty.
     */
    override suspend fun invoke(): Response<StandardResponse> =
        mainModule.apiService.addAllCalendarEvents(
            
            Data(Event(SaveEventsRequestBody(
                providerBody.os,
                eventIds,
                providerBody))
            )
        )
}
