package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Sicklist
import com.evrono.infoapps.network.api.requests.main_requests.AbsentResponseRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

/**
 * Builds a reply to one absence entry. All values are fixed at construction.
 */
class SendAbsentResponseCall(
    private val mainModule: MainModule,
    private val absentId: String,
    private val userId: String,
    private val responseDate: String,
    private val accepted: Boolean,
    private val comment: String,
    private val rating: Int,
    private val startTime: String,
    private val endTime: String,
    private val providerBody: ProviderRequestBody
) : suspend () -> Response<StandardResponse> {
    
    /**
     * Several fields are renamed or turned into strings here. absentId becomes sickListId, and
     * accepted becomes allowed as "true" or "false". A rating of 4 becomes "4", and startTime and
     * endTime become contactBegin and contactEnd.
     */
    override suspend fun invoke(): Response<StandardResponse> =
        mainModule.apiService.saveSickEntry(
            
            data = Data(
                Sicklist(
                    request = AbsentResponseRequestBody(
                        sickListId = absentId,
                        user = userId,
                        responseDate = responseDate,
                        allowed = accepted.toString(),
                        comment = comment,
                        rating = rating.toString(),
                        contactBegin = startTime,
                        contactEnd = endTime,
                        provider = providerBody
                    )
                )
            )
        )
}
