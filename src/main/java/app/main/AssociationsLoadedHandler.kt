/*
 * Shows a freshly loaded association list, but only while group 0 of the associations list is
 * expanded.
 */
package app.main

import app.extensions.setListViewHeight
import app.extensions.isTrue
import com.evrono.infoapps.models.Associations
import com.evrono.infoapps.ui.main.MainActivity

class AssociationsLoadedHandler(private val activity: MainActivity): (ArrayList<Associations>) -> Unit {
    override fun invoke(associations: ArrayList<Associations>) {
        if (!activity.associationsList?.isGroupExpanded(0).isTrue()) return
        val adapter = activity.associationsList?.expandableListAdapter as AssociationListAdapter;
        // The passed-in list is extended in place, so the adapter gets the loaded associations
        // plus the items addAssociationItems adds.
        activity.addAssociationItems(false, associations);
        adapter.replaceAssociations(associations)
        activity.associationsList?.setListViewHeight(true) {}
    }
}
