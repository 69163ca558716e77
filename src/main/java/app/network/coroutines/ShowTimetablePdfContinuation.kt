/*
 * Requests a timetable PDF by name through the main module's api service, returning an OkHttp
 * ResponseBody; an instance serves as a suspend () -> Response<ResponseBody> value.
 */
package app.network.coroutines

import okhttp3.ResponseBody
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.TimeTable
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ShowPdfRequestBody

//call in MainModule
class ShowTimetablePdfContinuation(private val providerBody: ProviderRequestBody, private val module: MainModule, private val pdfName: String) : suspend () -> Response<ResponseBody> {

    override suspend fun invoke(): Response<ResponseBody> {
        // ShowPdfRequestBody is wrapped in TimeTable, then Data, before the call.
        return module.apiService.showTimetablePdf(Data(TimeTable(ShowPdfRequestBody(pdfName, providerBody)) ))
    }
}
