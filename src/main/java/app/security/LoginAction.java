/*
 * Deferred login request: invoking it shows loading and launches the login block for the stored
 * username and password, with a LoginErrorHandler for the same credentials handling any failure.
 * LoginErrorHandler builds one of these when it handles an error.
 */
package app.security;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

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
        // A null username or password throws here, before showLoading, so this check never leaves
        // the loading state switched on.
        Intrinsics.checkNotNullParameter(username, "username");
        final String password = this.password;
        Intrinsics.checkNotNullParameter(password, "password");
        securityViewModel.showLoading();
        securityViewModel.launchRequest(new LoginErrorHandler(securityViewModel, username, password), LoginConnectionCoroutineKt.loginConnectionBlock(securityViewModel, username, password));
        return Unit.INSTANCE;
    }
}
