/*
 * A retry step with no arguments. Each call starts a new SplashInitRequest on the held
 * SplashViewModel through launchCatching, paired with a new SplashErrorHandler, so a failed retry
 * can offer this action again.
 */
package splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SplashInitAction extends Lambda implements Function0 {
    public final SplashViewModel viewModel;

    public final Object invoke() {
        SplashViewModel viewModel = this.viewModel;
        Function2 callbacks = new SplashInitRequest(viewModel, (kotlin.coroutines.Continuation)null);
        viewModel.launchCatching(new SplashErrorHandler(viewModel), callbacks);
        return Unit.INSTANCE;
    }

    public SplashInitAction(SplashViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }
}
