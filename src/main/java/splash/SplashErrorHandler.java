package splash;

import app.extensions.CommonExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashErrorHandler extends Lambda implements Function1 {
      public final SplashViewModel viewModel;

	public SplashErrorHandler(SplashViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
    /**
     * Handles a failure of the splash requests (BaseViewModel.launchCatching).
     */
    public Object invoke(Object throwable) {
        Throwable throwable1 = (Throwable)throwable;
        Intrinsics.checkNotNullParameter(throwable1, "throwable");
        SplashViewModel viewModel = this.viewModel;
        // a non-null message is shown; the init action is passed along for a retry
        String apErrMessage = CommonExtensionsKt.handleApiError(viewModel.getApplication(), 
        		throwable1, new SplashInitAction(viewModel));

        // When no message comes back, errorMessage is left untouched and null is returned instead
        // of Unit.
        if (apErrMessage != null) {viewModel.getErrorMessage().postValue(apErrMessage); return Unit.INSTANCE;}
        else return null;
    }
}
