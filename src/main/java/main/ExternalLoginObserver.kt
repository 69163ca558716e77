package main

import com.evrono.infoapps.ui.main.MainActivity

/** A login token handed over from outside: the splash screen logs in with it. */
class ExternalLoginObserver(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(token: String) {
        activity.restartWithLoginGraph(null, true)
    }
}
