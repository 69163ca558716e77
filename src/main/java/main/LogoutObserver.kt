package main

import app.main.SearchResultHandler
import com.evrono.infoapps.ui.main.MainActivity

/** The session ended with a message from the server: drop the local state and go back to login. */
class LogoutObserver(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        SearchResultHandler(activity).invoke(message)
    }
}
