/*
 * Supplies the calendar screen's toolbar menu. It inflates the menu, wires the search view to the
 * fragment's query and reload, and turns the "more" item into a bottom sheet of bulk actions. Each
 * action is a small callback object bound to the same CalendarFragment, so every choice ends in a
 * method on that fragment. The reshow option appears only while SharedState holds hidden events,
 * series or categories.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import animation.SearchClickListener;
import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;
import com.evrono.ka802800048782.R;
import app.extensions.CommonExtensionsKt;
import app.extensions.ViewExtensions;
import selectdialog.ConfirmationDialog;
import common.SharedState;

public final class CalendarMenuProvider implements MenuProvider {
    /**
     * Fragment whose strings, context, lifecycle and search state every callback created here
     * reads or writes.
     */
    public final CalendarFragment fragment;
    @Override
    public final void onPrepareMenu(Menu menu) {
    }
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        boolean handled = false;
        if (itemId == R.id.action_more) {
            CalendarFragment fragment = this.fragment;
            Activity activity = fragment.getActivity();
            // A sheet is built only when this finishing check passes and a context exists, yet the
            // click is still consumed either way.
            if (!CommonExtensionsKt.isTrue(activity != null ? Boolean.valueOf(activity.isFinishing()) : null)) {
                Context context = fragment.getContext();
                if (context != null) {
                    ConfirmationDialog dialog = new ConfirmationDialog(context);
                    String title = fragment.getString(R.string.calendar_title);
                    dialog.setTitleText(title);
                    // The sheet's cancel control closes it through the shared DismissDialogAction.
                    dialog.setNegativeClick(DismissDialogAction.INSTANCE);
                    Context dialogContext = dialog.getContext();
                    Drawable doneIcon = ContextCompat.getDrawable(dialogContext, R.drawable.ic_done);
                    String markAllSeen = fragment.getString(R.string.calendar_mark_all_seen);
                    // Buttons are added in display order: mark all seen, add all to calendar, then
                    // the optional reshow. The first two open their own confirmation, while reshow
                    // acts at once.
                    dialog.addButton(doneIcon, markAllSeen, false, new MarkAllSeenDialogAction(fragment));
                    Drawable calendarIcon = ContextCompat.getDrawable(dialog.getContext(), R.drawable.ic_calendar_menu);
                    String addAllEvents = fragment.getString(R.string.calendar_add_all_events);
                    dialog.addButton(calendarIcon, addAllEvents, false, new AddAllEventsDialogAction(fragment));
                    // offer to show hidden events again only when something is hidden
                    if (!SharedState.hiddenEvents.isEmpty() || !SharedState.hiddenSeries.isEmpty() || !SharedState.hiddenCategories.isEmpty()) {
                        Drawable recentIcon = ContextCompat.getDrawable(dialog.getContext(), R.drawable.ic_recent);
                        String reshowEvents = fragment.getString(R.string.calendar_reshow_events);
                        dialog.addButton(recentIcon, reshowEvents, false, new ReshowEventsAction(fragment));
                    }
                    dialog.show();
                }
            }
            handled = true;
        }
        // Only action_more returns true, and any other item id returns false so the host can route
        // it elsewhere.
        return handled;
    }
    @Override
    public final void onMenuClosed(Menu menu) {
    }
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_calendar, menu);
        CalendarFragment fragment = this.fragment;
        Lifecycle lifecycle = fragment.getLifecycle();
        // The search view gets the fragment lifecycle and the current searchQuery. Each text
        // change goes to SearchTextListener, which stores the query and reloads.
        SearchView view = ViewExtensions.setupSearchView(menu, lifecycle, fragment.searchQuery, new SearchTextListener(fragment));
        // Closing search restores the filter bar and view type and clears the query, as done in
        // CalendarSearchCloseListener.
        view.setOnCloseListener(new CalendarSearchCloseListener(fragment));
        view.setOnSearchClickListener(new SearchClickListener(1, fragment));
    }
    public CalendarMenuProvider(CalendarFragment p) { this.fragment = p; }
}
