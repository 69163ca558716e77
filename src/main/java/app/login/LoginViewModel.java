/*
 * Holds login screen state in LiveData fields for success, associations and loading, and starts a
 * login request through BaseViewModel.launch.
 */
package app.login;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrono.infoapps.models.Associations;

import java.util.List;

import app.ui.base.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    public final MutableLiveData<List<Associations>> associations = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LoginViewModel(Application app) {
        super(app);
    }

    public final void login(String email, String password, String device_token, String deviceType, boolean remember) {
        // beforeRequest runs first. LoginTask then receives remember before the device token and
        // type, which differs from the parameter order of login.
        beforeRequest();
        BaseViewModel.launch(this, new LoginTask(this, email, password, remember, device_token, deviceType, null));
    }
}
