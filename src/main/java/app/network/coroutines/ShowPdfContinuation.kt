/*
 * Requests a news PDF by name through the main module's api service, returning an OkHttp
 * ResponseBody; instances act as suspend () -> Response<ResponseBody> values.
 */
package app.network.coroutines

import okhttp3.ResponseBody
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ShowPdfRequestBody

//call in MainModule
class ShowPdfContinuation(private val providerBody: ProviderRequestBody, private val module: MainModule, private val pdfName: String) : suspend () -> Response<ResponseBody> {

    override suspend fun invoke(): Response<ResponseBody> {
        // Uses the same ShowPdfRequestBody as the other PDF calls, but wrapped in News.
        return module.apiService.showNewsPdf(Data(News(ShowPdfRequestBody(pdfName, providerBody)) ))
    }
}
