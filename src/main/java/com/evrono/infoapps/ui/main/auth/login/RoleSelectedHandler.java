/*
 * Handles choosing a role on the login screen. Credentials and the save-password box are read from
 * the binding, a fingerprint flag is derived, and a login without an association id is sent, or an
 * error is shown when either field is empty.
 */
package com.evrono.infoapps.ui.main.auth.login;

import android.content.Context;

import app.extensions.CommonExtensionsKt;

import app.login.LoginViewModel;

import app.ui.binding.LoginFragmentBinding;

import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handler for role selection.
 */
public final class RoleSelectedHandler extends Lambda implements Function1 {

    public final LoginFragment fragment;

    public RoleSelectedHandler(LoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        String role = (String) p1;
        Intrinsics.checkNotNullParameter(role, "role");

        LoginFragmentBinding b = fragment.getLoginBinding();
        String email = String.valueOf(b != null && b.loginTxtUsername != null ? b.loginTxtUsername.getText() : null);
        String password = String.valueOf(b != null && b.loginTxtPassword != null ? b.loginTxtPassword.getText() : null);

        // Starts true and stays true only when save-password is checked; otherwise it follows the
        // same biometric and is_fingerprint_popup_shown test as the association handler.
        boolean isFingerprintEnabled = true;
        final boolean rememberChecked = b != null && b.loginBtnSavePassword != null && b.loginBtnSavePassword.isChecked();
        if (!rememberChecked) {
            Context context = fragment.getContext();
            if (context != null) {
                if (CommonExtensionsKt.isBiometricAvailable(context)) {
                    if (fragment.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    if (!fragment.prefs.prefs.getBoolean("is_fingerprint_popup_shown", false)) {
                        isFingerprintEnabled = true;
                    } else {
                        isFingerprintEnabled = false;
                    }
                } else {
                    isFingerprintEnabled = false;
                }
            } else
                isFingerprintEnabled = false;
        }

        // Both fields must be non-empty. The role "admin" then always sends false for fingerprint,
        // so an admin with save-password checked still sends false, while any other role sends the
        // derived flag.
        if (!email.isEmpty() && !password.isEmpty()) {
            // The role is stored before the login so that AssociationSelectedHandler later passes
            // it as the third login argument.
            fragment.pendingUsername = role;
            ((LoginViewModel) fragment.getViewModel()).login(email, password, role, null,
                    Intrinsics.areEqual(role, "admin") ? false : isFingerprintEnabled);
        } else {
            String string = fragment.getString(R.string.login_error_1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login_error_1)");
            // On this path nothing is stored in pendingUsername and no login is sent.
            fragment.showError(string);
        }
        return Unit.INSTANCE;
    }
}
