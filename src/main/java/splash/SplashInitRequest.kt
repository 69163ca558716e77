package splash

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The client start-up of the splash screen: clients/receivenewv2 gives the client password and the
 * global legal addresses, clients/loginnewv2 the client tokens. A remember-me token kept from an
 * earlier login is handed to the screen afterwards ([SplashViewModel.token]), which logs in with it.
 */
class SplashInitRequest(private val viewModel: SplashViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val clients = viewModel.apiService().fetchClients()
        val session = viewModel.sessionStorage()
        if (clients != null && clients.success == "1") {
            session.putValue("client_pass", clients.clientPass, true)
            session.prefs.edit()
                .putString("agb_url", clients.agbUrl)
                .putString("globalPrivacyPolicyUrl", clients.globalPrivacyPolicyUrl ?: "")
                .putString("globalTermsAndConditions", clients.globalTermsAndConditionsUrl ?: "")
                .apply()
            viewModel.apiService().serverLogin()
        }
        viewModel.loading.postValue(false)
        val token = session.getRememberMeToken()
        if (token.isNotEmpty()) viewModel.token.postValue(token)
    }
}
