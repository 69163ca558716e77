/*
 * Loads pages of users from the chat network module, caches each page in UserRepositoryImpl, and
 * reads single users back from that cache as LiveData. The fetch methods save the network list
 * before returning it, so callers and cache hold the same rows, and observeUser shows whatever was
 * saved last.
 */
package app.session

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import db.UserAvailabilityMapper
import app.data.chat.UserRepositoryImpl
import app.extensions.LiveDataExtKt
import app.network.NetworkModule
import app.network.coroutines.ChatModuleImpl
import com.evrono.infoapps.models.User

class UserProviderImpl(context: Context) {

    val api: ChatModuleImpl = NetworkModule.getChatModule(context)
    val dataStore = UserRepositoryImpl

    suspend fun loadUsers(
        status: Boolean?,
        present: Boolean?,
        searchString: String, offset: Int, limit: Int
    ): List<User> {
        // status is passed as individualActive and present as groupActive.
        val res = api.getUsersByActivity(individualActive = status, groupActive = present, query = searchString, offset, limit)
        dataStore.saveUsers(users = res)
        return res
    }

    suspend fun loadChildren(
        status: String,
        offset: Int,
        searchString: String, limit: Int
    ): List<User> {
        // The status string is passed as chatId, not as an activity filter.
        val res = api.getUserPage(searchQuery = searchString, chatId = status, offset, limit)
        dataStore.saveUsers(users = res)
        return res
    }

    fun observeUser(userId: String): LiveData<User?> {
        // Stored user rows are exposed as LiveData and mapped to the User model
        return LiveDataExtKt.asMutableLiveData(dataStore.userDao.observeUser(userId)).map { UserAvailabilityMapper().toEntity(it) as User? }
    }

    /** The user's own chat switches (chat_settings_were_updated). */
    suspend fun updateUserChatSettings(userId: String, isGroupActive: Boolean, isIndividualActive: Boolean) =
        dataStore.updateChatSettings(userId, isGroupActive, isIndividualActive)
}
