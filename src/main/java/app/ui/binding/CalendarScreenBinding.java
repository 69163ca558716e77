/*
 * Holds direct references to the views of a calendar screen: the app bar and toolbar, the month
 * and year titles, the month, back and today buttons, the CalendarView, its week-day, legend and
 * footer rows, an empty-state text, and a nested header binding. getRoot exposes the AppBarLayout
 * passed in as rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendarview.CalendarView;

import b2.a_2;

public final class CalendarScreenBinding implements a_2 {
    public final AppBarLayout appBar;
    public final Button backButton;
    public final CalendarView calendarView;
    public final ConstraintLayout container;
    public final TextView emptyText;
    public final LinearLayout footerLayout;
    public final CalendarHeaderBinding header;
    public final LinearLayout legendLayout;
    public final MaterialButton monthButton;
    public final TextView monthTitle;
    public final AppBarLayout root;
    public final MaterialButton todayButton;
    public final MaterialToolbar toolbar;
    public final LinearLayout weekDaysLayout;
    public final TextView yearTitle;

    /**
     * Parameters follow this order, not the field order. Several share a type (two AppBarLayouts,
     * two MaterialButtons, three LinearLayouts, three TextViews), so a swapped argument compiles
     * but binds the wrong view.
     */
    public CalendarScreenBinding(
            AppBarLayout rootView,
            AppBarLayout appBar,
            ConstraintLayout container,
            MaterialButton monthButton,
            Button backButton,
            CalendarView calendarView,
            LinearLayout weekDaysLayout,
            LinearLayout legendLayout,
            LinearLayout footerLayout,
            CalendarHeaderBinding header,
            MaterialButton todayButton,
            MaterialToolbar toolbar,
            TextView monthTitle,
            TextView yearTitle,
            TextView emptyText
    ) {
        this.root = rootView;
        this.appBar = appBar;
        this.container = container;
        this.monthButton = monthButton;
        this.backButton = backButton;
        this.calendarView = calendarView;
        this.weekDaysLayout = weekDaysLayout;
        this.legendLayout = legendLayout;
        this.footerLayout = footerLayout;
        // header is itself a binding object, not a View.
        this.header = header;
        this.todayButton = todayButton;
        this.toolbar = toolbar;
        this.monthTitle = monthTitle;
        this.yearTitle = yearTitle;
        this.emptyText = emptyText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
