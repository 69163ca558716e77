/*
 * Saves a reply to an absence, such as an acceptance with comment, rating and times, through
 * saveSickEntry. Invoke builds AbsentResponseRequestBody inside Sicklist and Data.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Sicklist
import com.evrono.infoapps.network.api.requests.main_requests.AbsentResponseRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

/**
 * Invoke passes the values by position in the order absentId, userId, responseDate, accepted,
 * comment, rating, startTime, endTime, providerBody. Six of them are strings, so moving one still
 * compiles but puts it in the wrong slot. Rating is not range-checked, so 0 or -1 goes out as "0"
 * or "-1", and an empty comment or empty times are sent empty.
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
     * The values fill AbsentResponseRequestBody in its order (member id, start, end, whole day,
     * comments, reason, mode, absence id); accepted goes as "true" or "false" and a rating of 4 as "4".
     */
    override suspend fun invoke(): Response<StandardResponse> =
        mainModule.apiService.saveSickEntry(
            
            Data(
                Sicklist(AbsentResponseRequestBody(
                        absentId,
                        userId,
                        responseDate,
                        accepted.toString(),
                        comment,
                        rating.toString(),
                        startTime,
                        endTime,
                        providerBody
                    )
                )
            )
        )
}
