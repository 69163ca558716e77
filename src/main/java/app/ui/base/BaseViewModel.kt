package app.ui.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.extensions.handleApiError
import app.session.ApiService
import app.session.SessionStorage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import session.SessionHolder

/**
 * Base of the screens' view models: the session, the API, and the loading / message / retry events
 * that BaseMvvmFragment shows.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication()

    /** true while a request runs. */
    val loadingEvent = MutableLiveData<Boolean>()

    /** A message to show (an error text). */
    val messageEvent = MutableLiveData<String>()

    /** A token refresh that failed: its message and the action to retry. */
    val refreshFailure = MutableLiveData<Pair<String?, () -> Unit>>()

    val errorMessage = MutableLiveData<String>()

    val session: SessionStorage get() = SessionHolder.get(context)
    val sessionStorage: SessionStorage get() = session
    val preferences: SessionStorage get() = session
    val prefs: SessionStorage get() = session

    val apiService: ApiService get() = SessionHolder.getMainProvider(context)

    fun context(): Context = context
    fun sessionStorage(): SessionStorage = session
    fun apiService(): ApiService = apiService

    fun showLoading() = loadingEvent.postValue(true)
    fun hideLoading() = loadingEvent.postValue(false)
    fun hideLoadingState() = hideLoading()
    fun startLoading() = showLoading()
    fun showProgress() = showLoading()
    fun hideProgress() = hideLoading()
    fun beforeRequest() = showLoading()

    /** Before a new request or reload: the loading overlay is hidden until the request reports. */
    open fun resetState() = hideLoading()

    /**
     * A failed request: an expired session refreshes the tokens and runs [block] again; any other
     * error's message is shown.
     */
    open fun onError(throwable: Throwable, block: suspend CoroutineScope.() -> Unit) {
        hideLoading()
        context.handleApiError(throwable) { launch(block) }?.let { messageEvent.postValue(it) }
    }

    fun handleError(throwable: Throwable, block: suspend CoroutineScope.() -> Unit) = onError(throwable, block)

    /** After an error was handled: the loading overlay goes away. */
    fun onErrorHandled() = hideLoading()

    /** Runs [block] in the view model's scope; a failure goes to [onError] (which may run it again) instead of the thread's handler. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> onError(e, block) }, block = block)

    /** Runs [block]; a failure goes to [onError] instead of the thread's handler. */
    fun launchCatching(onError: (Throwable) -> Unit, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> onError(e) }, block = block)

    companion object {
        @JvmStatic
        fun launch(viewModel: BaseViewModel, block: suspend CoroutineScope.() -> Unit): Job = viewModel.launch(block)
    }
}

fun BaseViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block)
