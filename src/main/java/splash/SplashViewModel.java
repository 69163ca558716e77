package splash;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SplashViewModel extends BaseViewModel
{
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<String> token;
    public final MutableLiveData<Boolean> navigating;
    /** A token login whose association's terms are still to be accepted: the server's terms message. */
    public final MutableLiveData<String> terms = new MutableLiveData<>();

    public SplashViewModel(Application app)
    {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        loading = new MutableLiveData<>();
        token = new MutableLiveData<>();
        navigating = new MutableLiveData<>();
        // Initialisation starts as soon as the view model is constructed (and its live data exist).
        // Its failures are routed through SplashErrorHandler.
        this.launchCatching(new SplashErrorHandler(this), new SplashInitRequest(this, null));
    }
}
