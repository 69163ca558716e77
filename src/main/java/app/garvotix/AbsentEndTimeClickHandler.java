/*
 * Click handler for the end-time field. It opens a TimePickerDialog preset to the hour and minute
 * of the fragment's endDate. The chosen time comes back through an AbsentEndTimePickerListener
 * built over the same binding and fragment, which writes it into endDate and refreshes the send
 * button. The app's time_pattern string resource decides between a 24-hour and an AM/PM clock.
 */
package app.garvotix;

import android.app.TimePickerDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evrono.ka802800048782.databinding.FragmentAbsentDetailsBinding;
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;
import com.evrono.ka802800048782.R;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AbsentEndTimeClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final GarvoTixFragment fragment;
    public final FragmentAbsentDetailsBinding binding;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        GarvoTixFragment garvoTixFragment = this.fragment;
        FragmentActivity activity = garvoTixFragment.getActivity();
        FragmentAbsentDetailsBinding garvoTixBinding = this.binding;
        AbsentEndTimePickerListener absentEndTimePickerListener = new AbsentEndTimePickerListener(garvoTixBinding, garvoTixFragment);
        LocalDateTime localDateTime = garvoTixFragment.endDate;
        // endDate is read twice, once for the hour and once for the minute. Each read throws
        // UninitializedPropertyAccessException if the property was never set, so no dialog opens
        // without an end date.
        if (localDateTime != null) {
            int hour = localDateTime.getHour();
            LocalDateTime localDateTime2 = garvoTixFragment.endDate;
            if (localDateTime2 != null) {
                int minute = localDateTime2.getMinute();
                String timePattern = garvoTixFragment.getString(R.string.time_pattern);
                // The match is case-sensitive and looks for a single "a". A pattern such as
                // "HH:mm" gives a 24-hour clock, "h:mm a" gives an AM/PM clock, and an upper-case
                // A alone does not count.
                Intrinsics.checkNotNullExpressionValue(timePattern, "getString(R.string.time_pattern)");
                // 24-hour view unless the pattern has an AM/PM marker
                new TimePickerDialog(activity, absentEndTimePickerListener, hour, minute, !StringsKt.contains(timePattern, "a", false)).show();
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("endDate");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endDate");
        throw null;
    }

    public AbsentEndTimeClickHandler(FragmentAbsentDetailsBinding binding, GarvoTixFragment fragment) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
}
