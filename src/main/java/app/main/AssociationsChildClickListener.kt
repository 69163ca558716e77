/*
 * Handles taps on child rows of the associations drop-down. The tapped row is looked up in the
 * adapter's associations by child position. An "addAssociation" row opens the ID-entry screen in
 * add mode, a "downloading" row does nothing, and any other row asks for confirmation before
 * AssociationSelector switches to that association.
 */
package app.main

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import app.extensions.showConfirmDialog
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.ka802800048782.R

class AssociationsChildClickListener(val activity: MainActivity): ExpandableListView.OnChildClickListener {
    override fun onChildClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {

        val at = parent.expandableListAdapter as AssociationListAdapter
        val association = at.associations[childPosition]

        if (association.id == "addAssociation") {
            activity.navController.navigate(R.id.startEnterIdNumberFragment, Bundle().apply { putInt("label", R.string.registration_enter_id_title); putBoolean("isAddAssociation", true) }, null)
        } else if (association.id != "downloading") {
            activity.showConfirmDialog(
                activity.getString(R.string.switch_organisation_title),
                activity.getString(R.string.switch_organisation_description),
                activity.getString(R.string.global_switch),
                activity.getString(R.string.cancel),
                { AssociationSelector(activity, association).invoke() },
                { EmptyAction.INSTANCE.invoke() }
            )
        }

        // Returning true marks the click as handled for every row, including the ignored
        // "downloading" placeholder.
        return true
    }

}
