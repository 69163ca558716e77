package main

import android.os.Bundle
import app.main.MainViewModel
import com.evrono.infoapps.models.AssociationId
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.ka802800048782.R

/** An association id to register with arrived: open the registration form for it. */
class RegistrationAssociationObserver(private val activity: MainActivity, private val viewModel: MainViewModel) :
    (AssociationId) -> Unit {
    override fun invoke(associationId: AssociationId) {
        viewModel.hideProgress()
        activity.navController.navigate(R.id.startRegistrationFragment, Bundle().apply {
            putParcelable("associationId", associationId)
        })
    }
}
