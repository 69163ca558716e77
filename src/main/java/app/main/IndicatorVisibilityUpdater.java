/*
 * Each time it is invoked, shows a view while the first group of the activity's association list
 * is expanded and hides it otherwise.
 */
package app.main;

import android.view.View;
import android.widget.ExpandableListView;

import kotlin.jvm.internal.Lambda;
import app.extensions.CommonExtensionsKt;
import kotlin.Unit;
import com.evrono.infoapps.ui.main.MainActivity;
import kotlin.jvm.functions.Function0;

public final class IndicatorVisibilityUpdater extends Lambda implements Function0 {
    public final View view;
    public final MainActivity activity;

    public IndicatorVisibilityUpdater(View view, MainActivity mainActivity) {
        super(0);
        this.view = view;
        this.activity = mainActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        ExpandableListView expandableListView = this.activity.associationsList;
        boolean groupExpanded = false;
        if (CommonExtensionsKt.isTrue(expandableListView != null ? Boolean.valueOf(expandableListView.isGroupExpanded(0)) : null)) {
            groupExpanded = true;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so a collapsed group removes the view from layout
        // rather than leaving blank space.
        this.view.setVisibility(groupExpanded ? 0 : 8);
        return Unit.INSTANCE;
    }
}
