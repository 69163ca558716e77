/*
 * Asks the user to confirm before adding every calendar event, ignoring the argument it is invoked
 * with. It builds a yes/no dialog through FeedbackUtilsKt from the fragment's string resources.
 * Yes runs AddAllToCalendarAction and no runs NoOpAction.
 */
package app.calendar;

import androidx.fragment.app.FragmentActivity;

import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;
import com.evrono.ka802800048782.R;

import app.extensions.FeedbackUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddAllEventsDialogAction extends Lambda implements Function1 {
    public final CalendarFragment fragment;
    @Override
    public final Object invoke(Object p1) {
        CalendarFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // With no attached activity no dialog is shown, and the callback only returns Unit.
        if (activity != null) {
            String title = fragment.getString(R.string.calendar_add_all_events_confirmation);
            String message = fragment.getString(R.string.calendar_add_all_events_description);
            // 64: default-argument mask for the remaining parameters
            FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, title, message, fragment.getString(R.string.yes),
                    fragment.getString(R.string.no), new AddAllToCalendarAction(fragment), NoOpAction.INSTANCE, 64);
        }
        return Unit.INSTANCE;
    }
    public AddAllEventsDialogAction(CalendarFragment p) {
        super(1);
        this.fragment = p;
    }
}
