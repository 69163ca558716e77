/*
 * Adds a calendar event through the main module's api service, carrying attendee ids, calendar ids
 * and a title; the class acts as a suspend () -> Response<StandardResponse> value.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Event
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.SaveEventRequestBody

//call in MainModule
class SaveEventInCalendarContinuation(private val module: MainModule, private val providerBody: ProviderRequestBody, private val attendeeIds: List<String>, private val calendarIds: List<String>, private val eventTitle: String) : suspend () -> Response<StandardResponse> {

    override suspend fun invoke(): Response<StandardResponse> {
        // providerBody.os is passed both as a separate argument and inside the whole providerBody.
        return module.apiService.addCalendarEvent(Data(Event(SaveEventRequestBody(providerBody.os, attendeeIds, calendarIds, eventTitle, providerBody)) ))
    }
}
