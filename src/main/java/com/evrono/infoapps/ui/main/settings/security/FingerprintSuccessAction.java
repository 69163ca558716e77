/*
 * Runs when fingerprint setup succeeds. It checks the fingerprint switch, turns fingerprint on in
 * the preferences and stores the pin given at construction as the secret code. Last, it shows a
 * success message on the scroll container. Each view step runs only when the binding is present,
 * and the preferences are updated either way.
 */
package com.evrono.infoapps.ui.main.settings.security;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import app.extensions.FeedbackUtilsKt;
import app.security.SecurityViewModel;
import com.evrono.ka802800048782.databinding.FragmentSecurityBinding;

import kotlin.jvm.internal.Lambda;

import com.evrono.ka802800048782.R;

import kotlin.Unit;

public final class FingerprintSuccessAction extends Lambda<Unit> implements Function0<Unit> {
    public final SecurityFragment fragment;
    public final SecurityViewModel viewModel;
    public final String pin;

    @Override
    public final Unit invoke() {
        int i = SecurityFragment.defaultValue;
        SwitchCompat switchCompat = null;
        FragmentSecurityBinding securityBinding = (FragmentSecurityBinding) this.fragment.getBinding();
        if (securityBinding != null) {
            switchCompat = securityBinding.swFingerprint;
        }
        if (switchCompat != null) {
            switchCompat.setChecked(true);
        }
        this.viewModel.getPreferences().setFingerprintEnabled(true);
        this.viewModel.getPreferences().setSecretCode(this.pin);
        // The binding is fetched again instead of reusing the earlier value, so a binding that
        // became available in between is used.
        FragmentSecurityBinding securityBinding2 = (FragmentSecurityBinding) this.fragment.getBinding();
        if (securityBinding2 != null) {
            NestedScrollView nestedScrollView = securityBinding2.container;
            // With no binding or container, no message is shown, though the preferences are
            // already changed.
            if (nestedScrollView != null) {
                FeedbackUtilsKt.showInfo(nestedScrollView, this.fragment.getString(R.string.fingerprint_success));
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public FingerprintSuccessAction(SecurityFragment securityFragment, SecurityViewModel securityViewModel, String str) {
        super(0);
        this.fragment = securityFragment;
        this.viewModel = securityViewModel;
        this.pin = str;
    }
}
