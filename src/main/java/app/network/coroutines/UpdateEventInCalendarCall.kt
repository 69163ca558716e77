/*
 * Updates calendar entries for events in one request. It sends the event ids, the calendar ids and
 * a target calendar id in a SaveEventRequestBody wrapped in Event and Data.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Event
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.SaveEventRequestBody

class UpdateEventInCalendarCall(
    private val mainModule: MainModule,
    private val providerBody: ProviderRequestBody,
    private val eventIds: List<String>,
    private val calendarIds: List<String>,
    private val calendarId: String
) : suspend () -> Response<StandardResponse> {
    
    /**
     * Both lists are passed as given, with no size comparison here. The os value is taken from
     * providerBody, which is also sent in full.
     */
    override suspend fun invoke(): Response<StandardResponse> =
        mainModule.apiService.updateCalendarEvent(
            
            Data(Event(SaveEventRequestBody(
                providerBody.os,
                eventIds,
                calendarIds,
                calendarId,
                providerBody
            )))
        )
}
