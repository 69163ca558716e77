/*
 * Starts a remember-me login when preferences hold a non-empty token. The view model is prepared
 * with beforeRequest, then a RememberMeLoginCoroutine carrying the token is launched on it.
 */
package com.evrono.infoapps.ui.main.auth.login;

import app.login.LoginViewModel;
import app.login.RememberMeLoginCoroutine;

import app.ui.base.BaseViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action for auto-login with remember me token.
 */
public final class AutoLoginAction extends Lambda implements Function0 {

    public final LoginFragment fragment;

    public AutoLoginAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (fragment.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // An empty token does nothing and still returns Unit.
        if (fragment.prefs.getRememberMeToken().length() > 0) {
            LoginViewModel viewModel = (LoginViewModel) fragment.getViewModel();
            if (fragment.prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            // The token is read from preferences again after the length check, and this second
            // read is the value passed on.
            String token = fragment.prefs.getRememberMeToken();
            viewModel.beforeRequest();
            BaseViewModelKt.launch(viewModel, new RememberMeLoginCoroutine(viewModel, token, null));
        }
        return Unit.INSTANCE;
    }
}
