package app.navargs2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.v_2;

import app.session.ChatProviderImpl;
import app.session.MessageProviderImpl;
import app.session.UserProviderImpl;
import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.User;

import java.util.List;

public final class MessagesViewModel extends BaseViewModel {

    public final v_2<User> currentUser;
    public final v_2<Chat> currentChat;
    public final v_2<String> chatId;
    public final v_2<String> chatName;
    public final v_2<List<Attachment>> recentImages;
    public final v_2<List<Attachment>> recentImagesMore;
    /**
     * Paging offset shared by both image jobs. The first-page job resets it to 0, and both add the
     * number of items they received.
     */
    public int loadedCount;
    public final UserProviderImpl mediaStore;
    public final ChatProviderImpl pendingStore;
    public final ChatProviderImpl chatRepository;
    public final MessageProviderImpl chatStore;

    public MessagesViewModel(final Application app) {
        super(app);
        this.currentUser = new v_2<User>();
        this.currentChat = new v_2<Chat>();
        this.chatId = new v_2<String>();
        this.chatName = new v_2<String>();
        this.recentImages = new v_2<List<Attachment>>();
        this.recentImagesMore = new v_2<List<Attachment>>();
        // Each store gets the application context, so none of them is handed an activity to keep.
        Context applicationContext = app.getApplicationContext();
        this.mediaStore = new UserProviderImpl(applicationContext);
        applicationContext = app.getApplicationContext();
        this.pendingStore = new ChatProviderImpl(applicationContext);
        this.chatRepository = this.pendingStore;
        applicationContext = app.getApplicationContext();
        this.chatStore = new MessageProviderImpl(applicationContext);
    }
}
