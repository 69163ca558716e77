/*
 * View model for the ownership-transfer screen that builds its own chat provider from the
 * application context. It exposes a Boolean LiveData with no initial value for observers.
 */
package chat.transfer;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import app.session.ChatProviderImpl;

import app.ui.base.BaseViewModel;

public final class TransferOwnershipViewModel extends BaseViewModel {

    public final ChatProviderImpl repository;

    public final MutableLiveData<Boolean> transferResult;

    public TransferOwnershipViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
        // Each view model instance constructs a separate provider rather than sharing one.
        this.repository = new ChatProviderImpl(applicationContext);
        this.transferResult = new MutableLiveData();
    }
}
