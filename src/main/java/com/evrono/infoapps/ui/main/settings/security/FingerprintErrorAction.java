package com.evrono.infoapps.ui.main.settings.security;

import ag.a_2;

import androidx.appcompat.widget.SwitchCompat;

import app.security.RememberMeLogoutCoroutine;
import app.security.SecurityViewModel;
import app.ui.base.BaseViewModel;
import app.ui.binding.SecurityBinding;

import app.database.l_2;
import app.database.n_2;

import com.evrono.ka802800048782.R;

import app.ui.layout.p_2;

/**
 * Runs when fingerprint setup fails: unchecks the switch, clears the enabled flag, may launch
 * RememberMeLogoutCoroutine, and shows an error.
 */
public final class FingerprintErrorAction extends n_2 implements a_2 {
    public final SecurityFragment fragment;
    public final SecurityViewModel viewModel;
    public final String pin;

    @Override // ag.a_2
    public final Object e() {
        int i = SecurityFragment.defaultValue;
        SwitchCompat switchCompat = null;
        SecurityBinding securityBinding = (SecurityBinding) this.fragment.binding;
        if (securityBinding != null) {
            switchCompat = securityBinding.fingerprintSwitch;
        }
        if (switchCompat != null) {
            switchCompat.setChecked(false);
        }
        this.viewModel.getPreferences().setFingerprintEnabled(false);
        // The coroutine is launched only when remember-me is off and a pin was supplied; otherwise
        // nothing is launched.
        if (!this.viewModel.getPreferences().isRememberMeEnabled()) {
            SecurityViewModel securityViewModel = (SecurityViewModel) this.fragment.getViewModel();
            String pin = this.pin;
            if (pin != null) {
                BaseViewModel.launch(securityViewModel, new RememberMeLogoutCoroutine(securityViewModel, pin, null));
            }
        }
        // The error message is shown in every case, whether or not the binding exists.
        SecurityFragment securityFragment = this.fragment;
        String n0 = securityFragment.n0(R.string.fingerprint_error);
        l_2.e(n0, "getString(R.string.fingerprint_error)");
        securityFragment.showError(n0);
        return p_2.a;
    }

    public FingerprintErrorAction(SecurityFragment securityFragment, SecurityViewModel securityViewModel, String str) {
        super(0);
        this.fragment = securityFragment;
        this.viewModel = securityViewModel;
        this.pin = str;
    }
}
