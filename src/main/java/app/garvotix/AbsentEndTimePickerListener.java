/*
 * Time-set listener for the absence end time. It replaces only the hour and minute of the
 * fragment's endDate with the picked values, stores the result through
 * GarvoTixFragment.updateEndDate, and recomputes whether the send button is enabled.
 */
package app.garvotix;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.evrono.ka802800048782.databinding.FragmentAbsentDetailsBinding;
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;

import java.time.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class AbsentEndTimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final GarvoTixFragment fragment;
    public final FragmentAbsentDetailsBinding binding;

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        GarvoTixFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentAbsentDetailsBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        LocalDateTime localDateTime = fragment.endDate;
        if (localDateTime != null) {
            // The date, seconds and nanoseconds of endDate stay as they are, so 09:30:15 with 14
            // and 5 picked becomes 14:05:15 on the same day. The picker reports the hour in 0–23
            // form even when it shows an AM/PM clock.
            LocalDateTime withMinute = localDateTime.withHour(hour).withMinute(minute);
            Intrinsics.checkNotNullExpressionValue(withMinute, "endDate.withHour(hour).withMinute(minute)");
            GarvoTixFragment.updateEndDate(fragment, withMinute);
            binding.absentBtnSend.setEnabled(fragment.isFormValid());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endDate");
        throw null;
    }

    public AbsentEndTimePickerListener(FragmentAbsentDetailsBinding binding, GarvoTixFragment fragment) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
