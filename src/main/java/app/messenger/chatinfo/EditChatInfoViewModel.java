/*
 * View model for the edit-chat screen. It builds its chat repository from the application context
 * and exposes chat and loadingState live data for observers. DoneMenuProvider calls beforeRequest
 * on it and then launches EditChatCoroutine through BaseViewModel.launch.
 */
package app.messenger.chatinfo;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.session.ChatProviderImpl;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.Chat;

import kotlin.jvm.internal.Intrinsics;

public final class EditChatInfoViewModel extends BaseViewModel {

    public final ChatProviderImpl chatRepository;
    public final MutableLiveData<Chat> chat = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public EditChatInfoViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        Context applicationContext = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
        this.chatRepository = new ChatProviderImpl(applicationContext);
    }
}
