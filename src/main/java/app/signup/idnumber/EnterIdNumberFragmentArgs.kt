package app.signup.idnumber

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evrono.ka802800048782.R

/** Arguments of the association-id screen: its title and whether a logged-in user adds an association. */
data class EnterIdNumberFragmentArgs(
    val label: Int = R.string.registration_enter_id_title,
    val isAddAssociation: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterIdNumberFragmentArgs {
            bundle.classLoader = EnterIdNumberFragmentArgs::class.java.classLoader
            return EnterIdNumberFragmentArgs(
                bundle.getInt("label", R.string.registration_enter_id_title),
                bundle.getBoolean("isAddAssociation", false)
            )
        }
    }
}
