/*
 * View model for the messages screen. It holds LiveData for the current user, chat, chat id and
 * name, and the recent-image pages, plus the data providers the screen's actions call. The two
 * image jobs share loadedCount as their paging offset.
 */
package app.navargs2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.session.ChatProviderImpl;
import app.session.MessageProviderImpl;
import app.session.UserProviderImpl;
import app.data.chat.MessageRepositoryImpl;
import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.User;

import java.util.List;

public final class MessagesViewModel extends BaseViewModel {

    public final MutableLiveData<User> currentUser;
    public final MutableLiveData<Chat> currentChat;
    public final MutableLiveData<String> chatId;
    public final MutableLiveData<String> chatName;
    public final MutableLiveData<List<Attachment>> recentImages;
    public final MutableLiveData<List<Attachment>> recentImagesMore;
    /** Id of the message a send just stored; the screen follows that message. */
    public final MutableLiveData<String> sentMessageId = new MutableLiveData<String>();
    /**
     * Points at the shared singleton INSTANCE rather than a per-view-model object.
     */
    public final MessageRepositoryImpl messageRepository = MessageRepositoryImpl.INSTANCE;
    /**
     * Paging offset for recent images. LoadRecentImagesJob sets it to 0 and then adds its page
     * size, and LoadRecentImagesMoreJob adds each later page's size.
     */
    public int loadedCount;
    public final UserProviderImpl mediaStore;
    public final ChatProviderImpl pendingStore;
    public final ChatProviderImpl chatRepository;
    public final MessageProviderImpl chatStore;

    public MessagesViewModel(final Application app) {
        super(app);
        this.currentUser = new MutableLiveData<User>();
        this.currentChat = new MutableLiveData<Chat>();
        this.chatId = new MutableLiveData<String>();
        this.chatName = new MutableLiveData<String>();
        this.recentImages = new MutableLiveData<List<Attachment>>();
        this.recentImagesMore = new MutableLiveData<List<Attachment>>();
        Context applicationContext = app.getApplicationContext();
        this.mediaStore = new UserProviderImpl(applicationContext);
        applicationContext = app.getApplicationContext();
        this.pendingStore = new ChatProviderImpl(applicationContext);
        // chatRepository and pendingStore are the same ChatProviderImpl object, so state held
        // through one is seen through the other.
        this.chatRepository = this.pendingStore;
        applicationContext = app.getApplicationContext();
        this.chatStore = new MessageProviderImpl(applicationContext);
    }
}
