package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Event
import com.evrono.infoapps.network.api.requests.main_requests.DeleteEventRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

/** Tells the server that [eventId] is no longer in the device calendar (events/removecalendaridv2). */
class RemoveEventFromCalendarCall(
    private val mainModule: MainModule,
    private val providerBody: ProviderRequestBody,
    private val eventId: String,
) {
    suspend operator fun invoke() =
        mainModule.apiService.removeCalendarEvent(Data(Event(DeleteEventRequestBody(eventId, providerBody))))
}
