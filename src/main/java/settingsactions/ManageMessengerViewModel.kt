package settingsactions

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.NetworkModule
import app.ui.base.BaseViewModel
import com.evrono.infoapps.models.User
import com.evrono.infoapps.network.api.errors.ApiError

/**
 * Turns the user's group and individual chats on or off (ChatApi PUT users/me). The handlers of
 * the group switch call [setGroupChats] and [setChatsEnabled], those of the individual switch
 * [setGroupsEnabled]. A failure goes to [groupChatError] or [individualChatError]; the answer, to
 * [userData].
 */
class ManageMessengerViewModel(app: Application) : BaseViewModel(app) {
    val groupChatError = MutableLiveData<String>()
    val individualChatError = MutableLiveData<String>()
    val userData = MutableLiveData<User>()

    /** Group chats on or off (is_group_active). */
    fun setChatsEnabled(enabled: Boolean) = updateChatSettings(null, enabled, groupChatError)

    fun setGroupChats(enabled: Boolean) = setChatsEnabled(enabled)

    /** Individual chats on or off (is_individual_active). */
    fun setGroupsEnabled(enabled: Boolean) = updateChatSettings(enabled, null, individualChatError)

    private fun updateChatSettings(individualActive: Boolean?, groupActive: Boolean?, error: MutableLiveData<String>) {
        showLoading()
        launchCatching({ e ->
            hideLoading()
            error.postValue(ApiError(e, context).message)
        }) {
            val user = NetworkModule.getChatModule(context).sendChatSettings(individualActive, groupActive)
            session.putIsGroupChatActive(user.isGroupActive)
            session.putIsIndividualChatActive(user.isIndividualActive)
            hideLoading()
            userData.value = user
        }
    }
}
