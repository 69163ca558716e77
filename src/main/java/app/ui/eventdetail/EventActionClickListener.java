/*
 * Handles a click on the calendar action of the event detail screen by choosing among three flows
 * from the event's saved, updated and deleted flags. A saved and updated event gets an update
 * confirmation dialog whose yes action is UpdateEventCalendarAction. A saved and deleted event
 * gets a delete confirmation wired to DeleteEventCalendarAction. An unsaved event goes through a
 * calendar permission check and then on to calendar loading. Both dialogs use no-op actions for
 * the no button.
 */
package app.ui.eventdetail;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.extensions.FeedbackUtilsKt;
import kotlin.Unit;

import androidx.core.content.ContextCompat;

import com.evrono.infoapps.models.EventItem;
import com.evrono.infoapps.ui.main.events.event_detail.EventDetailFragment;
import com.evrono.ka802800048782.R;

import logging.Logger2;

public final class EventActionClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final EventItem item;
    public final EventDetailFragment fragment;
    public EventActionClickListener(EventItem eventItem, EventDetailFragment eventDetailFragment) {
        super(1);
        this.item = eventItem;
        this.fragment = eventDetailFragment;
    }

    @Override // functions.Function1
    public final Unit invoke(View p1) {
        // The view argument is only null-checked. The handler works from the event and fragment
        // captured at construction.
        Intrinsics.checkNotNullParameter((View) p1, "it");
        EventItem eventItem = this.item;
        boolean saved = eventItem.getSaved();
        EventDetailFragment eventDetailFragment = this.fragment;
        // The update branch is tested first, so an event flagged both updated and deleted gets the
        // update dialog. A saved event with neither flag matches no branch, and the click does
        // nothing.
        if (saved && eventItem.getUpdated()) {
            FragmentActivity activity = eventDetailFragment.getActivity();
            // With no attached activity, the dialog is skipped silently.
            if (activity != null) {
                String string = eventDetailFragment.getString(R.string.calendar_update_event_confirmation);
                String string2 = eventDetailFragment.getString(R.string.calendar_update_event_description);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.calen\u2026update_event_description)");
                FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, string, string2, eventDetailFragment.getString(R.string.yes), eventDetailFragment.getString(R.string.no), new UpdateEventCalendarAction(eventDetailFragment), NoOpUpdateConfirmAction.INSTANCE, 64);
            }
        } else if (eventItem.getSaved() && eventItem.getDeleted()) {
            FragmentActivity activity2 = eventDetailFragment.getActivity();
            if (activity2 != null) {
                String string3 = eventDetailFragment.getString(R.string.calendar_delete_event_confirmation);
                String string4 = eventDetailFragment.getString(R.string.calendar_delete_event_description);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.calen\u2026delete_event_description)");
                FeedbackUtilsKt.showConfirmDialogWithDefaults(activity2, string3, string4, eventDetailFragment.getString(R.string.yes), eventDetailFragment.getString(R.string.no), new DeleteEventCalendarAction(eventDetailFragment), NoOpDeleteConfirmAction.INSTANCE, 64);
            }
        } else if (!eventItem.getSaved()) {
            int i = EventDetailFragment.NONE;
            Context context = eventDetailFragment.getContext();
            if (context != null) {
                if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALENDAR") != 0) {
                    Logger2.beforePermissionRequest();
                    String[] appPermissions = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
                    eventDetailFragment.calendarPermissionLauncher.launch(appPermissions);
                } else {
                    // With permission granted, the fragment loads the available calendars.
                    eventDetailFragment.loadCalendars();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
