/*
 * Resizes the associations list when its group header is tapped, before the list view toggles the
 * group. A collapsed group grows the list, with DelayedRefreshScheduler as the callback. An
 * expanded group rebuilds the adapter's items through addAssociationItems(true, ...), then shrinks
 * the list, with VisibilityToggler on the divider as the callback.
 */
package app.main

import android.view.View
import android.widget.ExpandableListView
import app.extensions.setListViewHeight
import com.evrono.infoapps.models.Associations
import com.evrono.infoapps.ui.main.MainActivity

class AssociationsGroupClickListener(
    val navHeaderDivider: View,
    val activity: MainActivity
): ExpandableListView.OnGroupClickListener {


    override fun onGroupClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        id: Long
    ): Boolean {

        navHeaderDivider.visibility = View.VISIBLE
        if (!parent.isGroupExpanded(groupPosition)) activity.associationsList?.setListViewHeight(true) { DelayedRefreshScheduler(activity).invoke() }
        else {
            val adapter = (activity.associationsList?.expandableListAdapter as AssociationListAdapter)
            val listItems = arrayListOf<Associations>()
            activity.addAssociationItems(true, listItems)
            adapter.replaceAssociations(listItems)
            activity.associationsList?.setListViewHeight(false) { VisibilityToggler(navHeaderDivider).invoke() }
        }
        // Returning false lets the ExpandableListView still do its own expand or collapse.
        return false
    }

}
