package app.messenger.groupchat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.session.ChatProviderImpl
import app.ui.base.BaseViewModel
import com.evrono.infoapps.models.Chat

/** A new group chat (POST chats); the created chat is posted to [chatLiveData]. */
class CreateGroupChatViewModel(app: Application) : BaseViewModel(app) {
    val repository = ChatProviderImpl(app.applicationContext)
    val chatLiveData = MutableLiveData<Chat?>()
}
