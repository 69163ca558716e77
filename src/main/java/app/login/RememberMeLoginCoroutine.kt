/*
 * Logs in with only an email through the API's login call. On success it stores the app id, user
 * id, login and remember-me token, then signals success unless terms are required and not yet
 * accepted. On failure it stores and publishes the returned associations. RememberMeLoginCoroutine
 * wraps this call as a suspend function of a scope.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun rememberMeLogin(viewModel: LoginViewModel, email: String) {
    val response = viewModel.apiService.login(email)
    if (response.success == "1") {
        viewModel.sessionStorage.run {
            val rememberToken = response.rememberToken
            setAppId(response.appId)
            setUserId(response.id)
            saveLogin(response)
            // A null token is stored as an empty string.
            setRememberMeToken(rememberToken ?: "")
        }

        val agbRequired = viewModel.sessionStorage.prefs.getBoolean("agb_required", false)
        val agbAccepted = viewModel.sessionStorage.prefs.getBoolean("agb_accepted", false)
        if (agbRequired && !agbAccepted) {
            viewModel.hideLoading()
            viewModel.errorMessage.value = response.agbMsg
        } else {
            viewModel.loginSuccess.value =true
        }

    } else {
        viewModel.hideLoading()
        viewModel.sessionStorage.setAssociations(response.associations)
        viewModel.associations.value = response.associations
    }
}

/** [rememberMeLogin] as the task that AutoLoginAction launches. */
class RememberMeLoginCoroutine(private val viewModel: LoginViewModel, private val token: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        rememberMeLogin(viewModel, token)
    }
}
