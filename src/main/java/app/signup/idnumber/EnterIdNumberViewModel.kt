package app.signup.idnumber

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.session.ApiService
import app.ui.base.BaseViewModel
import com.evrono.infoapps.network.api.responses.AssociationIdResponse

/** Sign-up step 1: looks the organisation up by its id (associations/associationinfov2). */
class EnterIdNumberViewModel(app: Application) : BaseViewModel(app) {
    val api: ApiService get() = apiService()

    /** The organisation found; the screen moves on to confirm it. */
    val successLiveData = MutableLiveData<AssociationIdResponse>()
    val associationIdResult: MutableLiveData<AssociationIdResponse> get() = successLiveData

    /** The server's message for an unknown id. */
    val errorLiveData = MutableLiveData<String>()
}
