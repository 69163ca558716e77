package personaldetails;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

public final class PersonalDetailsViewModel extends BaseViewModel {
    /**
     * Holds null until a value is set or posted.
     */
    public final MutableLiveData<String> passwordState = new MutableLiveData<>();

    public PersonalDetailsViewModel(Application app) {
        super(app);
    }
}
