/*
 * Radio group listener for the absence form. On every checked change it re-evaluates isFormValid
 * to enable or disable the send button. It shows the absentInfoTxtOther view only when the
 * selected button is absentRbBoxOther.
 */
package app.garvotix;

import android.view.View;
import android.widget.RadioGroup;

import com.evrono.ka802800048782.databinding.FragmentAbsentDetailsBinding;
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;
import com.evrono.ka802800048782.R;

import java.time.LocalTime;

import kotlin.jvm.internal.Intrinsics;

public final class AbsentOtherRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final FragmentAbsentDetailsBinding binding;
    public final GarvoTixFragment fragment;

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        LocalTime localTime = GarvoTixFragment.MIDNIGHT_TIME;
        FragmentAbsentDetailsBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        GarvoTixFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Validity is recomputed for every checked id, including the -1 a RadioGroup reports when
        // its selection is cleared.
        binding.absentBtnSend.setEnabled(fragment.isFormValid());
        View absentInfoTxtOther = binding.absentInfoTxtOther;
        Intrinsics.checkNotNullExpressionValue(absentInfoTxtOther, "absentInfoTxtOther");
        // 0 is View.VISIBLE and 8 is View.GONE, so any other id, including -1, hides the view.
        absentInfoTxtOther.setVisibility(checkedId == R.id.absentRbBoxOther ? 0 : 8);
    }

    public AbsentOtherRadioListener(FragmentAbsentDetailsBinding binding, GarvoTixFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
