package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ShowPdfRequestBody

//call in MainModule
class ShowPdfContinuation(private val providerBody: ProviderRequestBody, private val module: MainModule, private val pdfName: String) {

    /**
     * Despite the generic class name, this wraps the body in News and calls showNewsPdf, so it
     * serves only news PDFs.
     */
    suspend operator fun invoke(): Any? {
        return module.apiService.showNewsPdf(Data(News(ShowPdfRequestBody(pdfName, providerBody)) ))
    }
}
