package main

import android.os.Bundle
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.ka802800048782.R

/** Opens the association-id screen (adding an association when the user is logged in). */
class ConfirmIdNumberObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isAddAssociation: Boolean) {
        activity.navController.navigate(R.id.startEnterIdNumberFragment, Bundle().apply {
            putInt("label", R.string.registration_enter_id_title)
            putBoolean("isAddAssociation", isAddAssociation)
        })
    }
}
