/*
 * Runs when the user confirms deleting a calendar event from the event detail screen. Without
 * write-calendar permission, it asks for calendar write and read access through the fragment's
 * pickerLauncher. With that permission, it deletes the event currently held by the view model.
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

public final class DeleteEventCalendarAction extends Lambda implements Function0 {
    public final EventDetailFragment fragment;
    public DeleteEventCalendarAction(EventDetailFragment eventDetailFragment) {
        super(0);
        this.fragment = eventDetailFragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = EventDetailFragment.NONE;
        EventDetailFragment eventDetailFragment = this.fragment;
        Context context = eventDetailFragment.getContext();
        // A null context, as when the fragment is no longer attached, makes the call do nothing.
        if (context != null) {
            // A non-zero result means WRITE_CALENDAR is not granted. Logger2 is notified before
            // the request is launched.
            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALENDAR") != 0) {
                Logger2.beforePermissionRequest();
                String[] appPermissions = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
                eventDetailFragment.pickerLauncher.launch(appPermissions);
            } else {
                // Nothing is deleted if the view model has not yet loaded an event.
                EventItem event = ((EventDetailViewModel) eventDetailFragment.getViewModel()).eventLiveData.getValue();
                if (event != null) {
                    ((EventDetailViewModel) eventDetailFragment.getViewModel()).deleteEvent(event);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
