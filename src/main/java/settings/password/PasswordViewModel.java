/*
 * View model for the password screen that holds an errorMessage LiveData, which starts with no
 * value. PasswordMenuProvider calls its showLoading and launches the change-password action
 * through it.
 */
package settings.password;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseViewModel;

public final class PasswordViewModel extends BaseViewModel {

    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public PasswordViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
    }
}
