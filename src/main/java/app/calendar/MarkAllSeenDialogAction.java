/*
 * Asks for confirmation before marking every event as seen, ignoring the argument it is invoked
 * with. It builds a yes/no dialog from the fragment's strings through FeedbackUtilsKt. Yes runs
 * MarkAllSeenAction and no runs DismissNoOpAction.
 */
package app.calendar;

import androidx.fragment.app.FragmentActivity;

import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;
import com.evrono.ka802800048782.R;

import app.extensions.FeedbackUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MarkAllSeenDialogAction extends Lambda implements Function1 {
    public final CalendarFragment fragment;
    @Override
    public final Object invoke(Object p1) {
        CalendarFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // Without an attached activity no dialog can be shown, so the click does nothing.
        if (activity != null) {
            String title = fragment.getString(R.string.calendar_mark_all_seen_confirmation);
            String message = fragment.getString(R.string.calendar_mark_all_seen_description);
            // 64: default-argument mask for the remaining parameters
            FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, title, message, fragment.getString(R.string.yes),
                    fragment.getString(R.string.no), new MarkAllSeenAction(fragment), DismissNoOpAction.INSTANCE, 64);
        }
        return Unit.INSTANCE;
    }
    public MarkAllSeenDialogAction(CalendarFragment p) {
        super(1);
        this.fragment = p;
    }
}
