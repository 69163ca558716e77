package app.news.details

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.session.ApiService
import app.ui.base.BaseViewModel
import com.evrono.infoapps.models.NewsDetails
import com.evrono.infoapps.models.NewsResponseOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * One news item with the response being put together for it. Shared at activity scope by the
 * details screen and every step of adding a response (options, children and comment, signature,
 * confirmation, complete) and by the answers screen.
 */
class NewsDetailsViewModel(app: Application) : BaseViewModel(app) {
    /** The item shown; null until loaded and after leaving the details. */
    @JvmField
    val newsDetails = MutableLiveData<NewsDetails>()

    /** Set when a hidden item was shown again. */
    @JvmField
    val hidden = MutableLiveData<Boolean>()

    /** The pin state after pinning or unpinning. */
    @JvmField
    val pinned = MutableLiveData<Boolean>()

    @JvmField
    val error = MutableLiveData<String>()

    /** Path of a downloaded PDF, for the PDF viewer. */
    @JvmField
    val pdfUrl = MutableLiveData<String>()

    /** Whether the shown text is a translation. */
    @JvmField
    val isTranslated = MutableLiveData<Boolean>()

    /** The id of the item a response was sent for. */
    @JvmField
    val newsIdEvent = MutableLiveData<String>()

    /** Chosen options of a single or multiple choice response. */
    @JvmField
    val selectedOptions = mutableListOf<NewsResponseOption>()

    /** Written answers of a text response, per option. */
    @JvmField
    val optionFeedbacks = mutableMapOf<NewsResponseOption, String>()

    /** Ids of the members (children, residents) the response is given for. */
    @JvmField
    var selectedMemberIds = mutableListOf<String>()

    @JvmField
    var comment: String? = null

    /** The signature as sent (Base64 PNG) and as drawn. */
    @JvmField
    var signature: String? = null
    @JvmField
    var signatureBitmap: Bitmap? = null

    val api: ApiService get() = apiService()

    fun setLoading() = showLoading()

    /** Forgets a response in progress. */
    fun clearPending() {
        selectedOptions.clear()
        optionFeedbacks.clear()
        selectedMemberIds = mutableListOf()
        comment = null
        signature = null
        signatureBitmap = null
    }

    fun reset() = clearPending()

    fun cancelResponse() = clearPending()

    fun refreshState() = hideLoading()

    fun onSendClicked() = showLoading()

    /** Launches [block]; a failure goes to [onError] with the failed block. */
    fun launchRequest(onError: (Throwable, Any?) -> Any?, block: suspend CoroutineScope.() -> Unit): Job =
        launchCatching({ onError(it, block) }, block)
}
