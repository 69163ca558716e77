/*
 * Runs when the user confirms updating a calendar event from the event detail screen. Without
 * write-calendar permission, it requests calendar write and read access through the fragment's
 * calendarLauncher. With that permission, it updates the event currently held by the view model.
 */
package app.ui.eventdetail;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

import com.evrono.infoapps.models.EventItem;
import com.evrono.infoapps.ui.main.events.event_detail.EventDetailFragment;

import logging.Logger2;

public final class UpdateEventCalendarAction extends Lambda implements Function0 {
    public final EventDetailFragment fragment;
    public UpdateEventCalendarAction(EventDetailFragment eventDetailFragment) {
        super(0);
        this.fragment = eventDetailFragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = EventDetailFragment.NONE;
        EventDetailFragment eventDetailFragment = this.fragment;
        Context context = eventDetailFragment.getContext();
        // A null context, as when the fragment is detached, makes the call do nothing.
        if (context != null) {
            // A non-zero result means WRITE_CALENDAR is not granted. Logger2 is notified before
            // the request is launched.
            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALENDAR") != 0) {
                Logger2.beforePermissionRequest();
                String[] appPermissions = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
                eventDetailFragment.calendarLauncher.launch(appPermissions);
            } else {
                // No update happens if the view model holds no event yet.
                EventItem event = ((EventDetailViewModel) eventDetailFragment.getViewModel()).eventLiveData.getValue();
                if (event != null) {
                    ((EventDetailViewModel) eventDetailFragment.getViewModel()).updateEvent(event);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
