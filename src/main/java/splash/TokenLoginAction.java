/*
 * A callback with no arguments that starts a token login. It takes the SplashViewModel from the
 * held fragment and launches a TokenLoginRequest for the stored token through
 * BaseViewModel.launch.
 */
package splash;

import com.evrono.infoapps.ui.main.splash.SplashFragment;

import app.ui.base.BaseViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenLoginAction extends Lambda implements Function0 {
    public final SplashFragment fragment;
    public final String token;

    public final Object invoke() {
        // The cast requires the fragment's view model to be a SplashViewModel; anything else
        // throws ClassCastException. The token is checked for null before the request is built.
        SplashViewModel viewModel = (SplashViewModel)this.fragment.getViewModel();
        String str = this.token;
        Intrinsics.checkNotNullParameter(str, "token");
        BaseViewModel.launch(viewModel, new TokenLoginRequest(viewModel, str, (kotlin.coroutines.Continuation)null));
        return Unit.INSTANCE;
    }

    public TokenLoginAction(SplashFragment fragment, String token) {
        super(0);
        this.fragment = fragment;
        this.token = token;
    }
}
