/*
 * Fetches absence entries for a date range and absence type. The server's AbsentResponse comes
 * back wrapped in Response.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.AbsentResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Sicklist
import com.evrono.infoapps.network.api.requests.main_requests.AbsentListRequestBodyBase
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class SendAbsentListCall(
    private val mainModule: MainModule,
    private val dateFrom: String,
    private val dateTo: String,
    private val absenceType: String,
    private val providerBody: ProviderRequestBody
) : suspend () -> Response<AbsentResponse> {
    
    /**
     * Dates and type are plain strings forwarded in the order from, to, type. They are not parsed
     * or range-checked here, so their format is whatever the caller supplies.
     */
    override suspend fun invoke(): Response<AbsentResponse> =
        mainModule.apiService.listSickList(
            
            Data(Sicklist(AbsentListRequestBodyBase(
                dateFrom,
                dateTo,
                absenceType,
                providerBody))
            )
        )
}
