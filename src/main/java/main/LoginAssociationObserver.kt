package main

import app.main.MainViewModel
import com.evrono.infoapps.models.Associations
import com.evrono.infoapps.ui.main.MainActivity

/**
 * The server refused the session for the current association and sent the user's associations:
 * the user logs in again and picks one there.
 */
class LoginAssociationObserver(private val activity: MainActivity, private val viewModel: MainViewModel) :
    (List<Associations>) -> Unit {
    override fun invoke(associations: List<Associations>) {
        viewModel.hideProgress()
        activity.navigateToLogin()
    }
}
