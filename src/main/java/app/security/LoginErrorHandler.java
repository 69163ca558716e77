/*
 * Failure handler for a login request: it hides the loading state, turns the throwable into a user
 * message with handleApiError, and posts that message to the view model's errorMessage.
 */
package app.security;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.CommonExtensionsKt;
import kotlin.Unit;

public final class LoginErrorHandler extends Lambda implements Function2 {
    public final SecurityViewModel viewModel;
    public final String username;
    public final String password;

    public LoginErrorHandler(SecurityViewModel securityViewModel, String username, String password) {
        super(2);
        this.viewModel = securityViewModel;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        Throwable throwable = (Throwable) obj;
        Function2 callback = (Function2) obj2;
        Unit unit;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // The second argument, the block that failed, is only null-checked; a fresh block is built
        // later through LoginAction instead.
        Intrinsics.checkNotNullParameter(callback, "<anonymous parameter 1>");
        SecurityViewModel securityViewModel = this.viewModel;
        securityViewModel.hideLoading();
        // The retry action repeats the same login request
        String handleApiError = CommonExtensionsKt.handleApiError(securityViewModel.getApplication(), throwable, new LoginAction(securityViewModel, this.username, this.password));
        // A null message leaves errorMessage untouched and makes invoke return null rather than
        // Unit; setValue must run on the main thread, as LiveData requires.
        if (handleApiError != null) {
            securityViewModel.errorMessage.setValue(handleApiError);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
