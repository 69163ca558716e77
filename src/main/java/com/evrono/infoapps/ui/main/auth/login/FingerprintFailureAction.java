package com.evrono.infoapps.ui.main.auth.login;

import android.widget.TextView;

import app.logging.Logger;

import app.ui.binding.LoginBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Fingerprint failure handler.
 */
public final class FingerprintFailureAction extends Lambda implements Function0 {

    public final LoginFragment fragment;

    public FingerprintFailureAction(LoginFragment fragment) {
        this.fragment = fragment;
        super(0);
    }

    @Override
    public final Object invoke() {
        LoginBinding b = (LoginBinding) fragment.binding;
        if (b != null) {
            TextView pi = b.passwordInput;
            if (pi != null) pi.setText("");
        }
        fragment.hideLoading();
        Logger.log("Fingerprint", "Something went wrong", null, 4);
        return Unit.INSTANCE;
    }
}
