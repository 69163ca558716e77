package app.chat.details;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import app.session.ChatProviderImpl;
import app.session.UserProviderImpl;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.User;

import kotlin.jvm.internal.Intrinsics;

/**
 * State for the chat details screen. The three live data holders start with no value, so observers
 * see nothing until one is posted.
 */
public final class ChatDetailsViewModel extends BaseViewModel {
    public final UserProviderImpl chatRepository;
    public final ChatProviderImpl participantRepository;
    public final MutableLiveData<User> _user;
    public final MutableLiveData<Chat> _chat;
    public final MutableLiveData<Boolean> _isChatStarted;

    public ChatDetailsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        Context c = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(c, "app.applicationContext");
        // Both providers take the application context, which lives as long as the process rather
        // than this screen.
        this.chatRepository = new UserProviderImpl(c);
        Context ctx = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "app.applicationContext");
        this.participantRepository = new ChatProviderImpl(ctx);
        this._user = new MutableLiveData<>();
        this._chat = new MutableLiveData<>();
        this._isChatStarted = new MutableLiveData<>();
    }

    /** The user the details were opened for (title). */
    public final MutableLiveData<User> getUsers() {
        return this._user;
    }

    /** Set after the chat was deleted or left: the screen goes back to the chat list. */
    public final MutableLiveData<Chat> getChat() {
        return this._chat;
    }

    /** True once a chat was started from the details: the screen opens the messenger. */
    public final MutableLiveData<Boolean> getLoading() {
        return this._isChatStarted;
    }

    public final void loadUserChat(String userId) {
        LoadUserChatKt.loadUserChat(this, userId);
    }
}
