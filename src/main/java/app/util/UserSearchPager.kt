package app.util

import app.session.UserProviderImpl
import com.evrono.infoapps.models.User

/** Pages of the user search of the participant pickers, [PAGE_SIZE] users each from an offset. */
object UserSearchPager {
    const val PAGE_SIZE = 20

    /** GET users (with the given chat-activity filters). */
    suspend fun searchUsers(repository: UserProviderImpl, individualActive: Boolean?, groupActive: Boolean?,
                            query: String, offset: Int): List<User> =
        repository.loadUsers(individualActive, groupActive, query, offset, PAGE_SIZE)

    /** GET users/not-in-chat/{chatId}: the users that can still be added to the chat. */
    suspend fun searchUsersForChat(repository: UserProviderImpl, chatId: String, query: String, offset: Int): List<User> =
        repository.loadChildren(chatId, offset, query, PAGE_SIZE)
}
