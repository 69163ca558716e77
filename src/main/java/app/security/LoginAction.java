package app.security;

import functions.Function0;

import app.database.Intrinsics;
import internal.Lambda;
import app.ui.layout.Unit;

/**
 * Retry action built by LoginErrorHandler; it reissues the login with the same username and
 * password.
 */
public final class LoginAction extends Lambda implements Function0 {
    public final SecurityViewModel viewModel;
    public final String username;
    public final String password;

    public LoginAction(SecurityViewModel securityViewModel, String username, String password) {
        super(0);
        this.viewModel = securityViewModel;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Unit invoke() {
        final SecurityViewModel securityViewModel = this.viewModel;
        securityViewModel.getClass();
        final String username = this.username;
        Intrinsics.f(username, "username");
        final String password = this.password;
        Intrinsics.f(password, "password");
        // Loading is shown again before relaunching, because the error handler hid it.
        securityViewModel.showLoading();
        securityViewModel.launchRequest(new LoginErrorHandler(securityViewModel, username, password), new LoginConnectionCoroutine(securityViewModel, username, password, null));
        return Unit.INSTANCE;
    }
}
