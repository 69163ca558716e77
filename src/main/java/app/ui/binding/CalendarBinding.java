/*
 * Groups the views of a calendar screen whose root is a ConstraintLayout. The screen shows
 * loading, empty and error states next to the calendar, a refreshable list and action buttons. Two
 * included layouts are held as nested bindings instead of flat views, so their children are
 * reached through those objects. The class only stores references: callers build it with every
 * view already found and read the fields afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendarview.CalendarView;
import com.evrono.infoapps.ui.views.EmptyStateView;

public final class CalendarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FloatingActionButton addButton;

  public final MaterialButton errorButton;

  public final RelativeLayout loadingState;

  public final ConstraintLayout calendarViewContent;

  public final CalendarView calendarView;

  public final ConstraintLayout newsLiveData;

  public final EmptyStateView emptyState;

  /**
   * Nested binding for the included header layout; its own fields and getRoot decide which
   * concrete view type sits there.
   */
  public final DateCheckBinding headerBinding;

  /**
   * Nested binding for the included content layout, kept whole so its internal views stay behind
   * its own fields.
   */
  public final CalendarIncludeBinding contentBinding;

  public final RecyclerView recyclerView;

  /**
   * Swipe-to-refresh wrapper; in the usual hierarchy it sits above the recycler view, which is the
   * scrolling child it watches.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final MaterialButton terminateButton;

  public final TextView textView8;

  /**
   * Assigns all fourteen references in parameter order without validation, so callers must pass
   * them in exactly this sequence; several parameters share a type, such as two ConstraintLayouts
   * and two MaterialButtons, and the compiler cannot catch a swap between them.
   */
  public CalendarBinding(ConstraintLayout rootView, FloatingActionButton addButton,
      MaterialButton errorButton, RelativeLayout loadingState,
      ConstraintLayout calendarViewContent, CalendarView calendarView,
      ConstraintLayout newsLiveData, EmptyStateView emptyState, DateCheckBinding headerBinding,
      CalendarIncludeBinding contentBinding, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, MaterialButton terminateButton, TextView textView8) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.errorButton = errorButton;
    this.loadingState = loadingState;
    this.calendarViewContent = calendarViewContent;
    this.calendarView = calendarView;
    this.newsLiveData = newsLiveData;
    this.emptyState = emptyState;
    this.headerBinding = headerBinding;
    this.contentBinding = contentBinding;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.terminateButton = terminateButton;
    this.textView8 = textView8;
  }

  /**
   * Returns the ConstraintLayout root given at construction.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
