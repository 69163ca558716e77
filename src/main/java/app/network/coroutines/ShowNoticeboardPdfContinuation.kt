/*
 * Requests a noticeboard PDF by name through the main module's api service, returning an OkHttp
 * ResponseBody; the class acts as a suspend () -> Response<ResponseBody> value.
 */
package app.network.coroutines

import okhttp3.ResponseBody
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Noticeboard
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ShowPdfRequestBody

//call in MainModule
class ShowNoticeboardPdfContinuation(private val providerBody: ProviderRequestBody, private val module: MainModule, private val pdfName: String) : suspend () -> Response<ResponseBody> {

    override suspend fun invoke(): Response<ResponseBody> {
        // The name and provider body go in ShowPdfRequestBody, wrapped in Noticeboard, then Data.
        return module.apiService.showNoticeboardFile(Data(Noticeboard(ShowPdfRequestBody(pdfName, providerBody)) ))
    }
}
