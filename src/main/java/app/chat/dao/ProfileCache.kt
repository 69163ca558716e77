package app.chat.dao

import androidx.lifecycle.LiveData
import app.data.db.UserWithAvailableTime

/**
 * Contract of the user table (implemented by UserDao): a user with its quiet dates and available
 * times, and the user flags the chat socket updates.
 */
abstract class ProfileCache {

    abstract suspend fun getUserWithRelations(userId: String?): UserWithAvailableTime?

    abstract fun observeUser(userId: String?): LiveData<UserWithAvailableTime?>

    abstract suspend fun deleteAllUsers(): Any?

    abstract suspend fun updateQuietTime(userId: String?, isQuietTimeActive: Boolean): Any?

    abstract suspend fun updateGroupActive(userId: String?, isGroupActive: Boolean, isIndividualActive: Boolean): Any?
}
