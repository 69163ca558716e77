/*
 * Sends the user's credentials through the API's updateProfile call and, on success, stores the
 * returned login in session storage. It then signals success, or shows the terms message when
 * terms are required but not yet accepted. On failure it shows the server message or publishes the
 * associations the user can choose from.
 */
package app.login

import com.evrono.infoapps.models.Associations
import com.evrono.infoapps.models.Login

// --- Helper: Login Connection Logic (API Step + Session Update) ---
internal suspend fun loginConnection(
    viewModel: LoginViewModel,
    email: String,
    pass: String,
    rememberMe: Boolean,
    push: String,
    os: String
) {
    val response = viewModel.apiService.updateProfile(email, pass, rememberMe, push, os) as Login

    if (response.success == "1") {
        val hasOldAccount = viewModel.sessionStorage.run {
            getKeychainAccount().isNotEmpty()
        }

        // Saved associations belong to the stored account, so they are cleared only when one was
        // stored and it differs from this email.
        if (hasOldAccount && viewModel.sessionStorage.getKeychainAccount() != email) {
            // New account, so clear any old account associations
            val empty = listOf<Associations>()
            viewModel.sessionStorage.setAssociations(empty)
        }

        viewModel.sessionStorage.apply {
            setAppId(response.appId)
            setUserId(response.id)
            saveLogin(response)
            if (rememberMe) {
                setRememberMeToken(response.rememberToken ?: "")
            }
            // Records this email as the keychain account that the next login compares against.
            putValue("keychain.account", email, true)
        }

        val agbRequired = viewModel.sessionStorage.prefs.getBoolean("agb_required", false)
        val agbAccepted = viewModel.sessionStorage.prefs.getBoolean("agb_accepted", false)

        if (agbRequired && !agbAccepted) {
            viewModel.hideLoading()
            viewModel.errorMessage.value = response.agbMsg
        } else {
            viewModel.loginSuccess.value = true
        }

    } else {
        viewModel.hideLoading()
        val reason = response.reason
        // A missing account type turns loading back on right after hideLoading, and no message is
        // shown.
        if (reason == "account_type_not_specified") {
            viewModel.loading.value = true
        } else if (response.associations.isNullOrEmpty()) {
            // No association to choose from (e.g. a wrong password): the server's message is shown.
            viewModel.messageEvent.value = response.message
        } else {
            viewModel.sessionStorage.setAssociations(response.associations)
            viewModel.associations.value = response.associations
        }
    }
}
