/*
 * Handles a failed fingerprint attempt on the login screen by clearing the password field, hiding
 * the loading state and logging the failure.
 */
package com.evrono.infoapps.ui.main.auth.login;

import android.widget.TextView;

import logging.Logger2;

import app.ui.binding.LoginFragmentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Fingerprint failure handler.
 */
public final class FingerprintFailureAction extends Lambda implements Function0 {

    public final LoginFragment fragment;

    public FingerprintFailureAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        LoginFragmentBinding b = fragment.getLoginBinding();
        // The binding or the password field may be null; then only the loading and log steps run.
        if (b != null) {
            TextView pi = b.loginTxtPassword;
            if (pi != null) pi.setText("");
        }
        fragment.hideLoading();
        Logger2.log("Fingerprint", "Something went wrong", null, 4);
        return Unit.INSTANCE;
    }
}
