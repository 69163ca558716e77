/*
 * Switches the app to a chosen association. It collapses the association list if its first group
 * is open, locks the navigation drawer closed, then starts the view model's loading state and
 * launches the change with the chosen id. The activity's drawerLayout and viewModel must be
 * initialized before invoke() runs, or it throws.
 */
package app.main;

import android.widget.ExpandableListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evrono.infoapps.models.Associations;
import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.CommonExtensionsKt;
import app.ui.base.BaseViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AssociationSelector extends Lambda implements Function0 {
    public final MainActivity activity;
    public final Associations association;

    public AssociationSelector(MainActivity mainActivity, Associations associations) {
        super(0);
        this.activity = mainActivity;
        this.association = associations;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Boolean groupExpanded;
        MainActivity mainActivity = this.activity;
        ExpandableListView expandableListView = mainActivity.associationsList;
        if (expandableListView != null) {
            groupExpanded = Boolean.valueOf(expandableListView.isGroupExpanded(0));
        } else {
            groupExpanded = null;
        }
        // performItemClick on flat position 0 hits the first group's header and toggles it, so the
        // click is sent only while that group is expanded. A null list skips it.
        if (CommonExtensionsKt.isTrue(groupExpanded) && (expandableListView = mainActivity.associationsList) != null) {
            expandableListView.performItemClick(expandableListView, 0, 0L);
        }
        DrawerLayout drawerLayout = mainActivity.drawerLayout;
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        // Mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, which keeps the drawer shut while the
        // switch loads.
        drawerLayout.setDrawerLockMode(1);
        MainViewModel mainViewModel = mainActivity.viewModel;
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        String id = this.association.getId();
        Intrinsics.checkNotNullParameter(id, "id");
        // startLoading() runs before launch so the loading state is already set when the change
        // work begins.
        mainViewModel.startLoading();
        BaseViewModel.launch(mainViewModel, new ChangeAssociationContinuation(mainViewModel, id, null));
        return Unit.INSTANCE;
    }
}
