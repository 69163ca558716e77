package main

import com.evrono.infoapps.ui.main.MainActivity

/** Shows the activity's progress overlay when the main view model starts loading. */
class ShowLoadingObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (loading) activity.showLoading()
    }
}
