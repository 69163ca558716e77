/*
 * Holds the confirmation screen's navigation arguments and rebuilds them from a Bundle, reading
 * the same keys ConfirmAssociationAction writes. Any missing entry falls back to its declared
 * default.
 */
package app.signup.association

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.evrono.infoapps.models.AssociationId
import com.evrono.ka802800048782.R

/** Arguments of the confirmation screen: the organisation found, the title and the add-association flag. */
data class ConfirmAssociationFragmentArgs(
    val associationId: AssociationId?,
    val label: Int = R.string.registration_confirm_organisation_title,
    val isAddAssociation: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmAssociationFragmentArgs {
            // The class loader is set so that the Parcelable AssociationId can be read back. A
            // missing entry yields null.
            bundle.classLoader = ConfirmAssociationFragmentArgs::class.java.classLoader
            return ConfirmAssociationFragmentArgs(
                BundleCompat.getParcelable(bundle, "associationId", AssociationId::class.java),
                bundle.getInt("label", R.string.registration_confirm_organisation_title),
                bundle.getBoolean("isAddAssociation", false)
            )
        }
    }
}
