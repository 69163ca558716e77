package app.security;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.ui.base.BaseViewModel;

/**
 * State for the security screen; errorMessage receives login error text from LoginErrorHandler.
 */
public final class SecurityViewModel extends BaseViewModel {
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /** Set when the password has to be asked before the fingerprint lock can be turned on. */
    public final MutableLiveData<Boolean> passwordRequest = new MutableLiveData<>();

    public SecurityViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
    }

    /**
     * The fingerprint switch moved. On: a stored token (secretCode) only needs the fingerprint,
     * otherwise the password is asked first (its login answers with the token). Off: the lock ends.
     */
    public final void requestPassword(String secretCode, boolean checked) {
        if (!checked) {
            getPreferences().setFingerprintEnabled(false);
        } else if (secretCode != null && !secretCode.isEmpty()) {
            message.setValue(secretCode);
        } else {
            passwordRequest.setValue(Boolean.TRUE);
        }
    }

    /** Runs block; a failure goes to onError together with the block, for a retry. */
    public final Job launchRequest(Function2<? super Throwable, ? super Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?>, ?> onError,
                                   Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return launchCatching(error -> {
            onError.invoke(error, block);
            return Unit.INSTANCE;
        }, block);
    }
}
