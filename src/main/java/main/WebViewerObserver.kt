package main

import android.os.Bundle
import app.main.MainViewModel
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.ka802800048782.R

/**
 * After an association switch the new association asks for its terms first: open the terms screen
 * with the association's terms address.
 */
class WebViewerObserver(private val activity: MainActivity, private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.hideProgress()
        activity.navController.navigate(R.id.startTermsConditionsFragment, Bundle().apply {
            putInt("label", R.string.conditions_of_use)
            putString("url", viewModel.sessionStorage().readValue("agb_url", false))
        })
    }
}
