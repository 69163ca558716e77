package app.security;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.database.Intrinsics;
import app.ui.base.BaseViewModel;

/**
 * State for the security screen; errorMessage receives login error text from LoginErrorHandler.
 */
public final class SecurityViewModel extends BaseViewModel {
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public SecurityViewModel(Application application) {
        super(application);
        Intrinsics.f(application, "app");
    }
}
