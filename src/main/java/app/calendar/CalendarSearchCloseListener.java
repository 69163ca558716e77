/*
 * Serves two fragment callbacks that share state held on CalendarFragment. The first is a
 * permission result that removes the fragment's pendingEvent from the device calendar, but only
 * when every permission was granted. The second is the search view's close handler, which leaves
 * search mode by restoring the filter bar and view type, clearing searchQuery and reloading.
 */
package app.calendar;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;

import com.evrono.ka802800048782.databinding.CalendarFragmentBinding;
import com.evrono.ka802800048782.databinding.IncludeCalendarFilterNewsBinding;
import com.evrono.infoapps.enums.EventsViewType;
import com.evrono.infoapps.models.EventItem;
import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;

import app.extensions.CommonExtensionsKt;
import app.session.SessionStorage;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CalendarSearchCloseListener implements ActivityResultCallback, SearchView.OnCloseListener {
    public final CalendarFragment fragment;

    @Override
    public final void onActivityResult(java.lang.Object p1) {
        // The result maps each permission name to its grant flag. An empty map leaves allGranted
        // true.
        Map map = (Map) p1;
        CalendarFragment fragment = this.fragment;
        Set set = map.entrySet();
        // true only when every requested permission was granted
        boolean allGranted = true;
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            if (!((Boolean) ((Map.Entry) iterator.next()).getValue())) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            // If permissions are granted but no event is pending, nothing happens. A denial shows
            // the permission explanation dialog instead.
            EventItem event = fragment.pendingEvent;
            if (event != null) {
                ((CalendarViewModel) fragment.getViewModel()).removeEventFromCalendar(event);
            }
        } else {
            CommonExtensionsKt.showCalendarPermissionDialog(fragment);
        }
    }

    @Override
    public final boolean onClose() {
        CalendarFragment fragment = this.fragment;
        CalendarFragmentBinding binding = (CalendarFragmentBinding) fragment.getBinding();
        EventsViewType type = null;
        IncludeCalendarFilterNewsBinding header;
        View filterBar;
        if (binding != null && (header = binding.header) != null) {
            filterBar = header.filterBar;
        } else {
            filterBar = null;
        }
        if (filterBar != null) {
            filterBar.setVisibility(View.VISIBLE);
        }
        SessionStorage storage = fragment.getSessionStorage();
        // Restores the view type saved in session storage, or passes null when there is no
        // storage.
        fragment.applyViewType(storage != null ? storage.getEventsViewType() : type);
        // The query is cleared before loadEvents, so the reload is no longer narrowed by search
        // text.
        fragment.searchQuery = "";
        fragment.loadEvents();
        // Returning false lets SearchView carry out its usual clear-and-collapse behaviour.
        return false;
    }

    public CalendarSearchCloseListener(CalendarFragment p) { this.fragment = p; }
}
