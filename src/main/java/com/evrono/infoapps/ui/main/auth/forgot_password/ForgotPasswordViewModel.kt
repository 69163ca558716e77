package com.evrono.infoapps.ui.main.auth.forgot_password

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel

/** Asks for the password reset e-mail (logins/forgotpassnewv2). */
class ForgotPasswordViewModel(app: Application) : BaseViewModel(app) {
    /** True once the server has sent the e-mail. */
    val emailSent = MutableLiveData<Boolean>()

    /** The server's message when it refuses the address. */
    val errorLiveData = MutableLiveData<String>()

    fun requestPasswordReset(email: String) {
        showLoading()
        launch {
            val response = apiService().requestPasswordReset(email)
            hideLoading()
            if (response.isSuccess) emailSent.postValue(true) else errorLiveData.postValue(response.message)
        }
    }
}
