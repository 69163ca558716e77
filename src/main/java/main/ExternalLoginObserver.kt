package main

import com.evrono.infoapps.ui.main.MainActivity

/** A login token handed over from outside: kept as the remember-me token, with which the splash screen logs in. */
class ExternalLoginObserver(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(token: String) {
        activity.preferences.setRememberMeToken(token)
        activity.restartWithLoginGraph(null, true)
    }
}
