/*
 * Handles the calendar permission result for adding events, and the pull-to-refresh gesture. When
 * every requested permission is granted, it adds the fragment's pendingEvent, or all events if
 * none is pending. Otherwise it shows the permission dialog. A refresh simply reloads events.
 */
package app.calendar;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrono.infoapps.models.EventItem;
import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;

import app.extensions.CommonExtensionsKt;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CalendarSyncCallback implements ActivityResultCallback<Map<String, Boolean>>, SwipeRefreshLayout.OnRefreshListener {
    public final CalendarFragment fragment;

    @Override
    public final void onActivityResult(Map<String, Boolean> p1) {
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
            // A null pendingEvent selects the bulk add-all path, so a single-event request must
            // set pendingEvent before permissions are requested.
            EventItem event = fragment.pendingEvent;
            if (event != null) {
                ((CalendarViewModel) fragment.getViewModel()).addEventToCalendar(event);
            } else fragment.addAllToCalendar();
        } else {
            CommonExtensionsKt.showCalendarPermissionDialog(fragment);
        }
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadEvents();
    }

    public CalendarSyncCallback(CalendarFragment p) { this.fragment = p; }
}
