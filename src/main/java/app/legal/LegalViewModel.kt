/*
 * Exposes a PDF address for the legal screen by showing progress, fetching the string from
 * LegalRepository in a coroutine, publishing it to pdfUrl, then hiding progress.
 */
package app.legal

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.session.LegalRepository
import app.ui.base.BaseViewModel

class LegalViewModel(app: Application) : BaseViewModel(app) {

    private val repository = LegalRepository(app.applicationContext)

    val pdfUrl = MutableLiveData<String>()

    /** Fetches the PDF file and publishes the result to [pdfUrl]. */
    fun getPdfFile(category: String, fileName: String) {
        showProgress()
        launch {
            // postValue works from any thread, so this holds whatever dispatcher launch uses.
            pdfUrl.postValue(repository.fetchPdf(category, fileName))
            hideProgress()
        }
    }
}
