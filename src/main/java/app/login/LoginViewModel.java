package app.login;

import android.app.Application;

import androidx.lifecycle.v_2;

import com.evrono.infoapps.models.Associations;

import java.util.List;

import app.ui.base.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {
    public final v_2<String> errorMessage = new v_2<>();
    public final v_2<Boolean> loginSuccess = new v_2<>();
    public final v_2<List<Associations>> associations = new v_2<>();
    public final v_2<Boolean> loading = new v_2<>();

    public LoginViewModel(Application app) {
        super(app);
    }

    /**
     * beforeRequest runs before the task is launched. Note that LoginTask takes remember before
     * device_token and deviceType, unlike this method's parameter order.
     */
    public final void login(String email, String password, String device_token, String deviceType, boolean remember) {
        beforeRequest();
        BaseViewModel.launch(this, new LoginTask(this, email, password, remember, device_token, deviceType, null));
    }
}
