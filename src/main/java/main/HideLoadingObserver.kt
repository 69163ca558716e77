package main

import com.evrono.infoapps.ui.main.MainActivity

/** Hides the activity's progress overlay when the main view model stops loading. */
class HideLoadingObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (!loading) activity.hideLoading()
    }
}
