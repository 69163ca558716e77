/*
 * Gives the chats UI three observable streams: the chat list mapped from the chat DAO, the
 * signed-in user's availability mapped from the user DAO, and a loading flag. The constructor
 * builds the chat provider and initialises NetworkModule from the application context before
 * wiring the streams. The user stream is keyed to the session user id, which is read once at
 * construction.
 */
package app.messenger2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.ui.base.BaseViewModel;
import app.data.chat.ChatRepository;
import app.data.chat.UserRepositoryImpl;
import db.ChatDetailsMapper;
import db.UserAvailabilityMapper;
import app.extensions.LiveDataExtKt;
import kotlin.jvm.internal.Intrinsics;
import app.network.NetworkModule;
import app.session.ChatProviderImpl;

public final class MessengerViewModel extends BaseViewModel {
    public final ChatProviderImpl chatRepository;

    public final LiveData chatsState;

    public final LiveData userState;

    public final MutableLiveData<Boolean> loadingState;

    public MessengerViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");

        Context applicationContext = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
        this.chatRepository = new ChatProviderImpl(applicationContext);

        Context applicationContext2 = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "app.applicationContext");
        NetworkModule.init(applicationContext2);

        // Each emission of the DAO's chat list goes through a new ChatDetailsMapper, so observers
        // see response objects rather than database rows.
        this.chatsState = Transformations.map(
                LiveDataExtKt.asMutableLiveData(
                        ChatRepository.INSTANCE.getChatDao().getAllChats()
                ),
                chats -> new ChatDetailsMapper().toResponseList((java.util.List) chats)
        );

        String userId = this.getSession().getUserId();
        // A null user from the DAO maps to null instead of reaching the mapper, so observers must
        // handle a missing user.
        this.userState = Transformations.map(
                LiveDataExtKt.asMutableLiveData(
                        UserRepositoryImpl.INSTANCE.getUserDao().observeUser(
                                userId
                        )
                ),
                user -> user == null ? null : new UserAvailabilityMapper().toEntity(user)
        );

        // Created without a value, so its observers get nothing until it is first set.
        this.loadingState = new MutableLiveData<>();
    }

    /** Before a pull-to-refresh reload: the list is shown as not loading until the reload reports. */
    public final void resetState() {
        this.loadingState.setValue(false);
    }
}
