package main

import app.main.NotificationPermissionRequester
import com.evrono.infoapps.ui.main.MainActivity

/**
 * The session is ready (login, remember-me login or association switch stored its token): on to the
 * notification permission, the channels and the content of the main graph.
 */
class LoginObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        NotificationPermissionRequester(activity).invoke(saved)
    }
}
