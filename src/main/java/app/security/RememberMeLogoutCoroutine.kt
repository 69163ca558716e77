package app.security

import kotlinx.coroutines.CoroutineScope

suspend fun SecurityViewModel.rememberMeLogout(token: String) {
    // The response is not checked; loading is hidden once the call returns.
    apiService.logoutRememberMe(token = token)
    hideLoading()
}

/** [rememberMeLogout] as a block to launch. */
fun rememberMeLogoutBlock(viewModel: SecurityViewModel, token: String): suspend CoroutineScope.() -> Unit =
    { viewModel.rememberMeLogout(token) }
