/*
 * Text watcher that keeps the send button's enabled state in step with the form: after every edit
 * it asks the fragment's isFormValid and applies the answer to absentBtnSend.
 */
package app.garvotix;

import android.text.Editable;
import android.text.TextWatcher;

import com.evrono.ka802800048782.databinding.FragmentAbsentDetailsBinding;
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;

public final class AbsentFormTextWatcher implements TextWatcher {
    public final FragmentAbsentDetailsBinding binding;
    public final GarvoTixFragment fragment;

    public AbsentFormTextWatcher(FragmentAbsentDetailsBinding binding, GarvoTixFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        this.binding.absentBtnSend.setEnabled(this.fragment.isFormValid());
    }

    /**
     * The other two callbacks are required by the TextWatcher interface and do nothing, so
     * validation runs once per change, after the text is final.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
