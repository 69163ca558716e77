/*
 * Signals login success once the API's connection check reports success.
 */
package app.login

internal suspend fun updateTermsConditions(viewModel: LoginViewModel) {
    val response = viewModel.apiService.checkConnection()
    if (response.success == "1") {
        viewModel.loginSuccess.value =true
    }
}
