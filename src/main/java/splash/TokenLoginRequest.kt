package splash

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Logs in with a remember-me token (logins/remembermelogin) and stores the session as a password
 * login does. Success opens the main graph ([SplashViewModel.navigating]); a refused token is
 * forgotten and the splash screen offers login again. Terms still to be accepted open the terms screen
 * ([SplashViewModel.terms]).
 */
class TokenLoginRequest(private val viewModel: SplashViewModel, private val token: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.apiService().login(token)
        val session = viewModel.sessionStorage()
        if (response.success == "1") {
            session.setAppId(response.appId)
            session.setUserId(response.id)
            session.saveLogin(response)
            session.setRememberMeToken(response.rememberToken ?: token)
            // As the password login: terms required and not yet accepted open the terms screen first.
            if (session.prefs.getBoolean("agb_required", false) && !session.prefs.getBoolean("agb_accepted", false)) {
                viewModel.terms.postValue(response.agbMsg ?: "")
            } else viewModel.navigating.postValue(true)
        } else {
            session.setRememberMeToken("")
            viewModel.loading.postValue(false)
            response.message?.let { viewModel.errorMessage.postValue(it) }
        }
    }
}
