package splash;

import app.extensions.CommonExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashErrorHandler extends Lambda implements Function2 {
      public final SplashViewModel viewModel;

	public SplashErrorHandler(SplashViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }
    /**
     * The second argument is only null-checked and never used.
     */
    public Object invoke(Object throwable, Object callbacks) {
        Throwable throwable1 = (Throwable)throwable;
        Function2 unit1 = (Function2)callbacks;
        Intrinsics.checkNotNullParameter(throwable1, "throwable");
        Intrinsics.checkNotNullParameter(unit1, "<anonymous parameter 1>");
        SplashViewModel viewModel = this.viewModel;
        // a non-null message is shown; the init action is passed along for a retry
        String apErrMessage = CommonExtensionsKt.handleApiError(viewModel.getApplication(), 
        		throwable1, new SplashInitAction(viewModel));

        // When no message comes back, errorMessage is left untouched and null is returned instead
        // of Unit.
        if (apErrMessage != null) {viewModel.errorMessage.postValue(apErrMessage); return Unit.INSTANCE;}
        else return null;
    }
}
