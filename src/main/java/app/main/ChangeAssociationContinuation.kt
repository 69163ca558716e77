/*
 * Switches the session to another association through refreshLogin and routes the result to the
 * view model's LiveData. On success, shared lists are cleared and the new app ID, user ID and
 * login are stored. The screen is then told either to show the terms message or that the token is
 * saved. On failure, the returned associations are stored and posted instead.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import common.SharedState

suspend fun MainViewModel.changeAssociation(associationId: String) =
    apiService().refreshLogin(associationId).let {
        // Loading is hidden before either branch, so both outcomes end the loading state.
        hideLoading()

        if (it.success == "1") {
            SharedState.clearAllLists()
            sessionStorage().setAppId(it.appId);
            sessionStorage().setUserId(it.id);
            sessionStorage().saveLogin(it);
            it.rememberToken.let { rememberToken ->
                if (rememberToken?.isNotEmpty() == true) {
                    sessionStorage().setRememberMeToken(rememberToken);
                }
            }
            if (sessionStorage().prefs.getBoolean("agb_required", false) && !sessionStorage().prefs.getBoolean("agb_accepted", false))
                this.tokenValue.postValue(it.agbMsg)
            else this.tokenSaved.postValue(true)
        } else {
            sessionStorage().setAssociations(it.associations);
            this.associations.postValue(it.associations)
        }
    }

/** [changeAssociation] as the task that AssociationSelector launches. */
class ChangeAssociationContinuation(
    private val viewModel: MainViewModel,
    private val associationId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.changeAssociation(associationId)
    }
}
