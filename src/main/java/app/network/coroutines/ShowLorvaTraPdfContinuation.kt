package app.network.coroutines

import okhttp3.ResponseBody
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.LorvaTra
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ShowPdfRequestBody

//call in MainModule
class ShowLorvaTraPdfContinuation(private val providerBody: ProviderRequestBody, private val module: MainModule, private val pdfName: String) : suspend () -> Response<ResponseBody> {

    /**
     * Wraps the PDF name and provider body in the LorvaTra envelope, then in Data. The result
     * comes back untyped.
     */
    override suspend fun invoke(): Response<ResponseBody> {
        return module.apiService.showLorvaTraPdf(Data(LorvaTra(ShowPdfRequestBody(pdfName, providerBody)) ))
    }
}
