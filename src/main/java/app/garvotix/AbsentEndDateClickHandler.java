package app.garvotix;

import android.app.DatePickerDialog;
import android.view.View;

import com.evrono.ka802800048782.databinding.FragmentAbsentDetailsBinding;
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;

import java.time.LocalDateTime;
import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens a date picker preset to the current end date, from the start date up to maxDate (epoch
 * milliseconds). The chosen date goes to AbsentEndDatePickerListener, which updates the date and
 * re-checks the form.
 */
public final class AbsentEndDateClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final GarvoTixFragment fragment;
    public final long maxDate;
    public final FragmentAbsentDetailsBinding binding;

    public AbsentEndDateClickHandler(GarvoTixFragment fragment, long maxDate, FragmentAbsentDetailsBinding binding) {
        super(1);
        this.fragment = fragment;
        this.maxDate = maxDate;
        this.binding = binding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        LocalDateTime date = fragment.endDate;
        DatePickerDialog dialog = new DatePickerDialog(fragment.requireContext(), new AbsentEndDatePickerListener(binding, fragment),
                date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        LocalDateTime minDate = fragment.startDate;
        dialog.getDatePicker().setMinDate(minDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
        return Unit.INSTANCE;
    }
}
