package personaldetails;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.session.SessionStorage;
import app.ui.base.BaseViewModel;

public final class PersonalDetailsViewModel extends BaseViewModel {
    /**
     * Holds null until a value is set or posted.
     */
    public final MutableLiveData<String> passwordState = new MutableLiveData<>();

    public PersonalDetailsViewModel(Application app) {
        super(app);
    }

    /** Where the user's names are kept (first_name, last_name). */
    public final SessionStorage profileStore() {
        return getSession();
    }

    /** Before a change is sent: the loading overlay shows until the answer. */
    public final void resetState() {
        showLoading();
    }
}
