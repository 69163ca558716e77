package com.evrono.infoapps.ui.main.settings.security;

import ag.a_2;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import app.extensions.FeedbackUtilsKt;
import app.security.SecurityViewModel;
import app.ui.binding.SecurityBinding;

import app.database.n_2;

import com.evrono.ka802800048782.R;

import app.ui.layout.p_2;

/**
 * Runs after fingerprint setup succeeds: checks the switch, stores the enabled flag and the pin,
 * then confirms with a snackbar.
 */
public final class FingerprintSuccessAction extends n_2 implements a_2 {
    public final SecurityFragment fragment;
    public final SecurityViewModel viewModel;
    public final String pin;

    @Override // ag.a_2
    public final Object e() {
        int i = SecurityFragment.defaultValue;
        SwitchCompat switchCompat = null;
        // The binding may be null. The switch and snackbar steps are then skipped, but both
        // preferences are still written.
        SecurityBinding securityBinding = (SecurityBinding) this.fragment.binding;
        if (securityBinding != null) {
            switchCompat = securityBinding.fingerprintSwitch;
        }
        if (switchCompat != null) {
            switchCompat.setChecked(true);
        }
        this.viewModel.getPreferences().setFingerprintEnabled(true);
        // Stores the pin exactly as it was given to the constructor.
        this.viewModel.getPreferences().setFingerprintPin(this.pin);
        SecurityBinding securityBinding2 = (SecurityBinding) this.fragment.binding;
        if (securityBinding2 != null) {
            NestedScrollView nestedScrollView = securityBinding2.scrollView;
            if (nestedScrollView != null) {
                FeedbackUtilsKt.showSnackbar(nestedScrollView, this.fragment.n0(R.string.fingerprint_success));
                return p_2.a;
            }
            return p_2.a;
        }
        return p_2.a;
    }

    public FingerprintSuccessAction(SecurityFragment securityFragment, SecurityViewModel securityViewModel, String str) {
        super(0);
        this.fragment = securityFragment;
        this.viewModel = securityViewModel;
        this.pin = str;
    }
}
