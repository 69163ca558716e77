package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.LorvaTra
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ShowPdfRequestBody

//call in MainModule
class ShowLorvaTraPdfContinuation(private val providerBody: ProviderRequestBody, private val module: MainModule, private val pdfName: String) {

    /**
     * Wraps the PDF name and provider body in the LorvaTra envelope, then in Data. The result
     * comes back untyped.
     */
    suspend operator fun invoke(): Any? {
        return module.apiService.showLorvaTraPdf(Data(LorvaTra(ShowPdfRequestBody(pdfName, providerBody)) ))
    }
}
