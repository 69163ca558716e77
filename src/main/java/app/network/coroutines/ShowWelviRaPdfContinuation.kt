package app.network.coroutines

import okhttp3.ResponseBody
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.WelviRa
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ShowPdfRequestBody

//call in MainModule
class ShowWelviRaPdfContinuation(private val providerBody: ProviderRequestBody, private val module: MainModule, private val pdfName: String) : suspend () -> Response<ResponseBody> {

    /**
     * Same request shape as the other PDF calls, but inside the WelviRa envelope. The caller has
     * to cast the untyped result.
     */
    override suspend fun invoke(): Response<ResponseBody> {
        return module.apiService.showWelviRaPdf(Data(WelviRa(ShowPdfRequestBody(pdfName, providerBody)) ))
    }
}
