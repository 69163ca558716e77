/*
 * Date-set listener for the absence end date. It merges the year, month and day picked in a
 * DatePickerDialog into the fragment's endDate and keeps that value's time of day. It stores the
 * result through GarvoTixFragment.updateEndDate and then enables or disables the send button from
 * isFormValid.
 */
package app.garvotix;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evrono.ka802800048782.databinding.FragmentAbsentDetailsBinding;
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;

import java.time.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class AbsentEndDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final GarvoTixFragment fragment;
    public final FragmentAbsentDetailsBinding binding;

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        GarvoTixFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentAbsentDetailsBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        LocalDateTime localDateTime = fragment.endDate;
        // The day is set last because withMonth clamps a day that does not exist in the new month.
        // For example, an endDate on day 31 with month index 1 and day 15 picked is clamped to
        // February's last day by withMonth(2), then withDayOfMonth(15) sets day 15. Setting the
        // day first could ask for day 31 in a short month and throw.
        if (localDateTime != null) {
            // The picker's month is zero-based
            LocalDateTime withDayOfMonth = localDateTime.withYear(year).withMonth(month + 1).withDayOfMonth(dayOfMonth);
            Intrinsics.checkNotNullExpressionValue(withDayOfMonth, "endDate.withYear(year)\n \u2026ithDayOfMonth(dayOfMonth)");
            GarvoTixFragment.updateEndDate(fragment, withDayOfMonth);
            binding.absentBtnSend.setEnabled(fragment.isFormValid());
            return;
        }
        // Reached only when endDate was never set, in which case
        // UninitializedPropertyAccessException is thrown.
        Intrinsics.throwUninitializedPropertyAccessException("endDate");
        throw null;
    }

    public AbsentEndDatePickerListener(FragmentAbsentDetailsBinding binding, GarvoTixFragment fragment) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
