package app.security

suspend fun SecurityViewModel.rememberMeLogout(token: String) {
    // The response is not checked; loading is hidden once the call returns.
    apiService.logoutRememberMe(token = token)
    hideLoading()
}
