package app.messenger.participants

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.session.ChatProviderImpl
import app.session.UserProviderImpl
import app.ui.base.BaseViewModel
import app.util.UserSearchPager
import com.evrono.infoapps.models.User
import com.evrono.infoapps.network.api.requests.chat_requests.ParticipantsIds

class SelectParticipantsViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Users loaded so far; used as the offset for the next page.
     */
    var loadedCount = 0
    val userRepository = UserProviderImpl(app.applicationContext)
    val chatRepository = ChatProviderImpl(app.applicationContext)
    val searchResults = MutableLiveData<List<User>>()
    val pagedResults = MutableLiveData<List<User>>()
    val addSucceeded = MutableLiveData<Boolean>()

    /**
     * Loads the first page of users that match the given criteria.
     * @param chatId ID of the chat, if the user is adding participants to an existing chat
     * @param searchQuery The search query for the participant lookup
     */
    fun searchParticipants(chatId: String, searchQuery: String) {
        showLoading()
        launch {
            // An empty chatId means no existing chat, so all users are searched instead.
            val result =
                    if (chatId.isNotEmpty()) UserSearchPager.searchUsersForChat(userRepository, chatId, searchQuery, 0)
                    else UserSearchPager.searchUsers(userRepository, null, true, searchQuery, 0)
            // A new search restarts paging, so the count is replaced rather than added to.
            loadedCount = result.size
            searchResults.value = result
            hideLoading()
        }
    }
}

/** POST chats/{id}/add-participants with the picked users; addSucceeded is set once it is done. */
fun SelectParticipantsViewModel.addParticipants(participantsIds: ParticipantsIds, chatId: String) {
    showLoading()
    launchCatching({ onError(it) { addParticipantsCoroutine(this@addParticipants, chatId, participantsIds) } }) {
        addParticipantsCoroutine(this@addParticipants, chatId, participantsIds)
    }
}

/** The next page of the current search. */
fun SelectParticipantsViewModel.loadMoreParticipants(chatId: String, query: String) {
    launchCatching({ onError(it) { selectLoadMoreCoroutine(chatId, this@loadMoreParticipants, query) } }) {
        selectLoadMoreCoroutine(chatId, this@loadMoreParticipants, query)
    }
}
