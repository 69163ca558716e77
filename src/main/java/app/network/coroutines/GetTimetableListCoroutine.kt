/*
 * Requests the timetable list for a user and language from the main module's API service.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.TimeTable
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.TimeTableListListRequestBody

class GetTimetableListCoroutine(
    private val module: MainModule,
    private val userId: String,
    private final val language: String,
    private final val body: ProviderRequestBody
) {
    /**
     * The request is built from the inside out: TimeTableListListRequestBody, then TimeTable, then
     * Data. userId and language are sent next to the ProviderRequestBody.
     */
    suspend fun send() = module.apiService.listTimetables(Data(TimeTable(TimeTableListListRequestBody(
        userId ,
        language ,
        body))))
}
