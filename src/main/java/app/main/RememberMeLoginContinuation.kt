/*
 * Logs in again with the stored remember-me token and saves the returned session on success. A
 * missing returned token is stored as an empty string. Loading is hidden only when terms
 * acceptance is pending or the login fails.
 */
package app.main

suspend fun MainViewModel.rememberMeLogin() {
    apiService().login(sessionStorage().getRememberMeToken()).let {
        if (it.success == "1") {
            sessionStorage().setAppId(it.appId);
            sessionStorage().setUserId(it.id);
            sessionStorage().saveLogin(it);
            sessionStorage().setRememberMeToken(it.rememberToken ?: "");
            if (sessionStorage().prefs.getBoolean("agb_required", false) && !sessionStorage().prefs.getBoolean("agb_accepted", false)) {

                hideLoading()
                this.tokenValue.postValue(it.agbMsg)

            } else this.tokenSaved.postValue(true)
        } else {
            hideLoading()
            sessionStorage().setAssociations(it.associations);
            this.associations.postValue(it.associations)
        }
    }
}
