/*
 * Runs when fingerprint setup fails. It unchecks the fingerprint switch if the view binding exists
 * and turns fingerprint off in the preferences. When no password is saved and a pin was supplied,
 * it launches a logout block on the view model. It then shows the fingerprint error text in every
 * case.
 */
package com.evrono.infoapps.ui.main.settings.security;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.widget.SwitchCompat;

import app.security.RememberMeLogoutCoroutineKt;
import app.security.SecurityViewModel;
import app.ui.base.BaseViewModel;
import com.evrono.ka802800048782.databinding.FragmentSecurityBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evrono.ka802800048782.R;

import kotlin.Unit;

public final class FingerprintErrorAction extends Lambda<Unit> implements Function0<Unit> {
    public final SecurityFragment fragment;
    public final SecurityViewModel viewModel;
    public final String pin;

    @Override
    public final Unit invoke() {
        int i = SecurityFragment.defaultValue;
        SwitchCompat switchCompat = null;
        // The binding can be null, in which case only the switch update is skipped; the preference
        // is still written below.
        FragmentSecurityBinding securityBinding = (FragmentSecurityBinding) this.fragment.getBinding();
        if (securityBinding != null) {
            switchCompat = securityBinding.swFingerprint;
        }
        if (switchCompat != null) {
            switchCompat.setChecked(false);
        }
        this.viewModel.getPreferences().setFingerprintEnabled(false);
        // The logout block is launched on the view model fetched from the fragment, while the
        // preferences are read from the one passed to the constructor.
        if (!this.viewModel.getPreferences().isPasswordSaved()) {
            SecurityViewModel securityViewModel = (SecurityViewModel) this.fragment.getViewModel();
            String pin = this.pin;
            // A null pin skips the logout launch; the error is still shown.
            if (pin != null) {
                BaseViewModel.launch(securityViewModel, RememberMeLogoutCoroutineKt.rememberMeLogoutBlock(securityViewModel, pin));
            }
        }
        SecurityFragment securityFragment = this.fragment;
        String n0 = securityFragment.getString(R.string.fingerprint_error);
        Intrinsics.checkNotNullExpressionValue(n0, "getString(R.string.fingerprint_error)");
        securityFragment.showError(n0);
        return Unit.INSTANCE;
    }

    public FingerprintErrorAction(SecurityFragment securityFragment, SecurityViewModel securityViewModel, String str) {
        super(0);
        this.fragment = securityFragment;
        this.viewModel = securityViewModel;
        this.pin = str;
    }
}
