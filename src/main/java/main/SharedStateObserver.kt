package main

import app.extensions.showInfo
import com.evrono.infoapps.ui.main.MainActivity

/** Shows the status messages other screens post to SharedState. */
class SharedStateObserver(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.binding.llMainContainer.showInfo(message)
    }
}
