package app.signup.registration;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.v_2;

import app.database.Intrinsics;
import app.session.LegalRepository;
import app.ui.base.BaseViewModel;

import com.evrono.infoapps.network.api.responses.StandardResponse;

/**
 * View model for registration. It owns the legal repository and two observable holders for
 * responses and messages.
 */
public final class RegistrationViewModel extends BaseViewModel {

    public final LegalRepository repository;
    public final v_2<StandardResponse> responseLiveData;
    public final v_2<String> messageLiveData;

    public RegistrationViewModel( final Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        // The repository gets the application context, so it never holds an Activity through this
        // context.
        final Context context = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "app.applicationContext");
        this.repository = new LegalRepository(context);
        this.responseLiveData = new  v_2<>();
        this.messageLiveData = new  v_2<>();
    }
}
