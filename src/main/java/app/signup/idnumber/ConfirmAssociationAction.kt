/*
 * Navigation action that opens the confirmation screen through
 * R.id.startConfirmAssociationFragment and packs its three values into a Bundle.
 */
package app.signup.idnumber

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evrono.infoapps.models.AssociationId
import com.evrono.ka802800048782.R

/** From the association id to its confirmation; the add-association flag travels along. */
data class ConfirmAssociationAction(
    val associationId: AssociationId?,
    val confirmAssociationTitle: Int = R.string.registration_confirm_organisation_title,
    val idNumberSource: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.startConfirmAssociationFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // These keys must match the ones ConfirmAssociationFragmentArgs.fromBundle reads, and
            // idNumberSource travels as isAddAssociation.
            putParcelable("associationId", associationId)
            putInt("label", confirmAssociationTitle)
            putBoolean("isAddAssociation", idNumberSource)
        }
}
