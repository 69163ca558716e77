/*
 * Holds state for the registration screen. The state is a LegalRepository built from the
 * application context and LiveData holders for the last response, a message and a refusal error.
 * getApi exposes the base class's API service to callers such as the click actions.
 */
package app.signup.registration;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.session.ApiService;
import app.session.LegalRepository;
import app.ui.base.BaseViewModel;

import com.evrono.infoapps.network.api.responses.StandardResponse;

public final class RegistrationViewModel extends BaseViewModel {

    public final LegalRepository repository;
    public final MutableLiveData<StandardResponse> responseLiveData;
    public final MutableLiveData<String> messageLiveData;
    /** The server's message when the registration is refused. */
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public RegistrationViewModel( final Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        // The application context outlives any screen, so the repository does not keep a fragment
        // or activity alive.
        final Context context = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "app.applicationContext");
        this.repository = new LegalRepository(context);
        // Both LiveData holders start empty, with no value, until something posts one.
        this.responseLiveData = new  MutableLiveData<>();
        this.messageLiveData = new  MutableLiveData<>();
    }

    /**
     * Delegates to BaseViewModel.apiService() each time it is called.
     */
    public final ApiService getApi() {
        return apiService();
    }
}
