/*
 * Callback taking an entered password that logs in with it. The username comes from the keychain
 * account in the fragment's session storage, and the request is launched on the fragment's
 * SecurityViewModel with a LoginErrorHandler, the same steps LoginAction runs.
 */
package app.security;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.evrono.infoapps.ui.main.settings.security.SecurityFragment;

import app.session.SessionStorage;

public final class PasswordSubmitAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final SecurityFragment fragment;

    public PasswordSubmitAction(SecurityFragment securityFragment) {
        super(1);
        this.fragment = securityFragment;
    }

    @Override
    public final Unit invoke(String obj) {
        String password = (String) obj;
        String username;
        Intrinsics.checkNotNullParameter(password, "password");
        SecurityFragment securityFragment = this.fragment;
        SecurityViewModel securityViewModel = (SecurityViewModel) securityFragment.getViewModel();
        SessionStorage sessionManager = securityFragment.getPrefs();
        if (sessionManager != null) {
            username = sessionManager.getKeychainAccount();
        } else {
            username = null;
        }
        // Missing session storage or a missing account both fall back to an empty username, so the
        // login still runs rather than stopping here.
        if (username == null) {
            username = "";
        }
        securityViewModel.getClass();
        // Loading is shown before launching, so the hideLoading call in LoginErrorHandler has a
        // state to clear on failure.
        securityViewModel.showLoading();
        securityViewModel.launchRequest(new LoginErrorHandler(securityViewModel, username, password), LoginConnectionCoroutineKt.loginConnectionBlock(securityViewModel, username, password));
        return Unit.INSTANCE;
    }
}
