package requestdeletion

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import session.SessionHolder

/** Asks the server to delete the account; [deletionMessage] gets its answer. */
class RequestDeletionViewModel(app: Application) : BaseViewModel(app) {
    val deletionMessage = MutableLiveData<String>()

    /** Sends logins/requestdeletion (ApiService.syncData) and hands on the server's message. */
    fun requestDeletion() {
        showLoading()
        launch {
            val response = SessionHolder.getMainProvider(context).syncData()
            hideLoading()
            deletionMessage.value = response?.message
        }
    }
}
