/*
 * Handles picking an association on the login screen. The association's id and name are stored in
 * preferences, the typed credentials and save-password state are read from the binding, and a
 * login is sent with the role kept in pendingUsername and the association id.
 */
package com.evrono.infoapps.ui.main.auth.login;

import android.content.Context;

import app.extensions.CommonExtensionsKt;

import app.login.LoginViewModel;

import app.ui.binding.LoginFragmentBinding;

import com.evrono.infoapps.models.Associations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handler for association selection.
 */
public final class AssociationSelectedHandler extends Lambda implements Function1 {

    public final LoginFragment fragment;

    public AssociationSelectedHandler(LoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Associations association = (Associations) p1;
        Intrinsics.checkNotNullParameter(association, "association");

        // prefs is checked again before each use because it is a mutable field; a null value makes
        // the helper throw, so throw null is never reached.
        if (fragment.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        fragment.prefs.setAppId(association.getId());
        if (fragment.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        fragment.prefs.setAppName(association.getName());

        LoginFragmentBinding b = fragment.getLoginBinding();

        // A missing binding or field becomes the text "null" through String.valueOf, not an empty
        // string.
        String email = String.valueOf(b != null && b.loginTxtUsername != null ? b.loginTxtUsername.getText() : null);
        String password = String.valueOf(b != null && b.loginTxtPassword != null ? b.loginTxtPassword.getText() : null);

        boolean isChecked = b != null
                && b.loginBtnSavePassword != null
                && b.loginBtnSavePassword.isChecked();

        boolean isFingerprintEnabled;

        // Fingerprint flag: a checked save-password box gives true; unchecked gives true only if a
        // context exists, biometrics are available and is_fingerprint_popup_shown is still false,
        // otherwise false.
        if (!isChecked) {
            Context context = fragment.getContext();
            if (context != null && CommonExtensionsKt.isBiometricAvailable(context)) {
                if (fragment.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                isFingerprintEnabled = !fragment.prefs.prefs.getBoolean("is_fingerprint_popup_shown", false);
            } else {
                isFingerprintEnabled = false;
            }
        } else {
            isFingerprintEnabled = true;
        }

        ((LoginViewModel) fragment.getViewModel()).login(
                email,
                password,
                fragment.pendingUsername,
                association.getId(),
                isFingerprintEnabled
        );

        return Unit.INSTANCE;
    }
}
