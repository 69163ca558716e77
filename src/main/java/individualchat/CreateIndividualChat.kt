package individualchat

import android.app.Application
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.chat.details.runCatchingError
import app.chat.handlers.SocketEventBlock
import app.extensions.setupSearchView
import app.session.ChatProviderImpl
import app.session.UserProviderImpl
import app.ui.base.BaseViewModel
import com.evrono.infoapps.models.User
import com.evrono.infoapps.ui.main.messenger.create_individual_chat.CreateIndividualChatFragment
import com.evrono.ka802800048782.R
import kotlinx.coroutines.CoroutineScope

/**
 * Users to start a direct message with (GET users with individual chats on), page by page, and the
 * user whose chat is to be opened.
 */
class CreateIndividualChatViewModel(app: Application) : BaseViewModel(app) {
    val userRepository = UserProviderImpl(app.applicationContext)
    val chatRepository = ChatProviderImpl(app.applicationContext)
    val usersLiveData = MutableLiveData<List<User>>()
    val moreUsersLiveData = MutableLiveData<List<User>>()
    val userClickLiveData = MutableLiveData<User>()

    /** Users loaded so far: the offset of the next page. */
    var loadedCount = 0

    /** The first page for [searchQuery]. */
    fun loadUsers(searchQuery: String) {
        resetState()
        val job = object : SocketEventBlock() {
            override suspend fun invoke(scope: CoroutineScope) = runCatchingError(this) {
                val users = userRepository.loadUsers(true, null, searchQuery, 0, PAGE_SIZE)
                loadedCount = users.size
                usersLiveData.value = users
            }
        }
        launchTask(job)
    }

    fun search(searchQuery: String) = loadUsers(searchQuery)

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** The next page of users for [searchQuery]. */
class SearchUsersJob(private val viewModel: CreateIndividualChatViewModel, private val searchQuery: String) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runCatchingError(this) {
        val users = viewModel.userRepository.loadUsers(true, null, searchQuery, viewModel.loadedCount,
            CreateIndividualChatViewModel.PAGE_SIZE)
        viewModel.loadedCount += users.size
        viewModel.moreUsersLiveData.value = users
    }
}

/** POST chats/{id}/rejoin for a chat the user had left, then the chat is opened. */
class JoinChatJob(private val user: User, private val viewModel: CreateIndividualChatViewModel) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runCatchingError(this) {
        user.chatId?.let { viewModel.chatRepository.rejoinChat(it) }
        viewModel.userClickLiveData.value = user
    }
}

/** Runs [task] in the view model's scope. */
fun BaseViewModel.launchTask(task: SocketEventBlock) = launch { task.invoke(this) }

/** The search of the user list and the toolbar's back arrow. */
class BackPressedListener(private val fragment: CreateIndividualChatFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_select_participants, menu)
        menu.setupSearchView(fragment.lifecycle, fragment.searchQuery) {
            fragment.searchQuery = it
            fragment.viewModel.loadUsers(it)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != android.R.id.home) return false
        fragment.findNavController().popBackStack()
        return true
    }
}
