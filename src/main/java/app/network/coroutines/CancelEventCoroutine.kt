/*
 * Wraps one apiService request as a suspend block shaped like the call NetworkModule.execute
 * takes, letting execute unwrap the answer and map read or connection failures; each invoke sends
 * it anew.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Event
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.main_requests.DeleteEventRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.responses.StandardResponse

//call in MainModule
/** events/removecalendaridv2: forgets the device-calendar entry of an event. */
class CancelEventCoroutine(private val providerBody: ProviderRequestBody, private val module: MainModule, private val eventId: String) : suspend () -> Response<StandardResponse> {

    override suspend fun invoke(): Response<StandardResponse> {
        // providerBody is passed twice: its os as its own field, and whole, beside eventId.
        return module.apiService.removeCalendarEvent(Data(Event(DeleteEventRequestBody(providerBody.os, eventId, providerBody))))
    }
}
