/*
 * Saves app User models into the local Room database: each user row first, then the availability
 * time rows and date rows that belong to it. One mapper turns a User into a UserDb for the user
 * table. The other turns it into a UserWithAvailableTime, whose dates carry their times, and also
 * maps loaded rows back into a User. Every write runs through CoroutinesRoom.execute with the
 * transaction flag set, and each batch gets its own transaction. The three DAOs are fetched from
 * DatabaseProvider once, when the object is first used, and every call shares them.
 */
package app.data.chat

import app.chat.dao.SaveUsersIgnoreCallable
import app.chat.dao.AvailableTimeDaoImpl
import app.chat.dao.SaveUsersCallable
import app.chat.dao.InsertEntitiesCallable
import app.chat.dao.InsertQuietDatesIgnoreCallable
import app.chat.dao.InsertRecordsCallable
import app.chat.dao.InsertRecordsIgnoreCallable
import app.chat.dao.QuietDateDao
import app.chat.dao.SaveUserIgnoreCallable
import app.chat.dao.UpsertUserCallable
import app.chat.dao.UserDao
import app.data.db.AvailableDateDb
import app.data.db.AvailableDateWithTimes
import app.data.db.AvailableTimeDb
import androidx.room.CoroutinesRoom
import app.data.db.UserDb
import app.data.db.UserWithAvailableTime
import app.extensions.isTrue
import cb.DatabaseProvider
import com.evrono.infoapps.models.User
import db.UserAvailabilityMapper
import db.UserMapper

object UserRepositoryImpl {
    private val userToEntityMapper = UserMapper(0)
    /**
     * Used in both directions: toModel or toResponseList build availability rows from users, and
     * toEntity rebuilds a User from a loaded UserWithAvailableTime.
     */
    private val entityToUserMapper = UserAvailabilityMapper()

    suspend fun getUserById(id: String): User {
        // Loads the user together with its related rows, which the mapper then folds back into a
        // single User.
        var userDb = userDao.getUserWithRelations(id)
        return entityToUserMapper.toEntity(userDb) as User
    }

    /**
     * The casts to the concrete DAO classes happen once, at object initialisation, so a mismatch
     * fails on first use of the repository rather than per call.
     */
    val userDao: UserDao = DatabaseProvider.database().userDao() as UserDao
    private val availabilityDatabase: QuietDateDao = DatabaseProvider.database().availableDateDao() as QuietDateDao
    private val availableTimeDao: AvailableTimeDaoImpl = DatabaseProvider.database().availableTimeDao() as AvailableTimeDaoImpl

    suspend fun saveUser(user: User): User {
        val entity = userToEntityMapper.toEntity(user) as UserDb
        // The second argument is Room's inTransaction flag, so the upsert callable runs inside a
        // transaction on the user DAO's database.
        CoroutinesRoom.execute(userDao.database, true, UpsertUserCallable(userDao, entity))
        // The user row is written before its availability, and updateAvailableTime also refreshes
        // the stored quiet-time flag.
        updateAvailableTime(user)
        return user
    }

    suspend fun saveUserIgnore(user: User): User {
        val entity = userToEntityMapper.toEntity(user) as UserDb
        CoroutinesRoom.execute(userDao.database, true, SaveUserIgnoreCallable(userDao, entity))
        updateAvailableTime(user)
        return user
    }

    suspend fun saveUsers(users: List<User?>): List<User?> {
        val entity = userToEntityMapper.toEntities(users) as List<UserDb>
        val arrayOfNulls = entity.toTypedArray()
        CoroutinesRoom.execute(userDao.database, true, SaveUsersCallable(userDao, arrayOfNulls))
        // Example: user A has one date d1 with times t1 and t2, and user B has null
        // availableDates. Then flattenTimes is [d1], the time array is [t1, t2] and the date array
        // is [d1.availableDate]; B adds nothing.
        val userWithTimes = entityToUserMapper.toResponseList(users) as List<UserWithAvailableTime>
        var availableDataWithTIms: MutableList<List<AvailableDateWithTimes>> = mutableListOf()
        for (user in userWithTimes) {
            user.availableDates?.let {
                availableDataWithTIms.add(it)
            }
        }
        val flattenTimes: List<AvailableDateWithTimes> = availableDataWithTIms.flatten()
        val availableTimesTemp = mutableListOf<List<AvailableTimeDb>>()
        for (date in flattenTimes) {
            date.availableTimes?.let {
                availableTimesTemp.add(it)
            }
        }
        val availableTime: List<AvailableTimeDb> = availableTimesTemp.flatten()
        val availableTimeArray = availableTime.toTypedArray()
        // Times are inserted before their dates, the same order that updateAvailableTime uses.
        CoroutinesRoom.execute(availableTimeDao.database, true, InsertRecordsCallable(availableTimeDao, availableTimeArray))
        var availableDates: MutableList<AvailableDateDb> = mutableListOf()
        for (dateDb in flattenTimes) {
            availableDates.add(dateDb.availableDate)
        }
        val availableDateArray = availableDates.toTypedArray()
        CoroutinesRoom.execute(availabilityDatabase.database, true, InsertEntitiesCallable(availabilityDatabase, availableDateArray))
        // Returns the input list unchanged. Unlike saveUser, this path does not call
        // updateQuietTime for the users.
        return users
    }

    /**
     * Follows the same steps as saveUsers, but each write passes the matching Ignore callable
     * instead.
     */
    suspend fun saveUsersIgnore(users: ArrayList<User?>): ArrayList<User?> {
        val entity = userToEntityMapper.toEntities(users) as List<UserDb>
        val array = entity.toTypedArray()
        CoroutinesRoom.execute(userDao.database, true, SaveUsersIgnoreCallable(userDao, array))
        val userWithTimes = entityToUserMapper.toResponseList(users) as List<UserWithAvailableTime>
        var availableDataWithTIms: MutableList<List<AvailableDateWithTimes>> = mutableListOf()
        for (user in userWithTimes) {
            user.availableDates?.let {
                availableDataWithTIms.add(it)
            }
        }
        var dateWithTimes: List<AvailableDateWithTimes> = availableDataWithTIms.flatten()
        val availableTimesTemp = mutableListOf<List<AvailableTimeDb>>()
        for (date in dateWithTimes) {
            date.availableTimes?.let {
                availableTimesTemp.add(it)
            }
        }
        val availableTimes: List<AvailableTimeDb> = availableTimesTemp.flatten()
        val availableTimeArray: Array<AvailableTimeDb> = availableTimes.toTypedArray()
        CoroutinesRoom.execute(availableTimeDao.database, true, InsertRecordsIgnoreCallable(availableTimeDao, availableTimeArray))
        var availableDates: MutableList<AvailableDateDb> = mutableListOf()
        for (dateDb in dateWithTimes) {
            availableDates.add(dateDb.availableDate)
        }
        val availableDateArray = availableDates.toTypedArray()
        // Dates go last, after the user rows and the time rows, each in a separate transaction.
        CoroutinesRoom.execute(availabilityDatabase.database, true, InsertQuietDatesIgnoreCallable(availabilityDatabase, availableDateArray))
        return users
    }

    suspend fun updateAvailableTime(user: User): User {
        // Maps just this one user, so only its own dates and times are written below.
        val back = entityToUserMapper.toModel(user) as UserWithAvailableTime
        back.availableDates?.let {
            for (date: AvailableDateWithTimes in it) {
                // A date with null times yields an empty array, so an insert call still runs for
                // that date.
                val array = date.availableTimes?.toTypedArray()
                    ?: emptyArray<AvailableTimeDb>()
                // Each date's times are written in their own transaction, while all the dates are
                // written together afterwards.
                CoroutinesRoom.execute(availableTimeDao.database, true, InsertRecordsCallable(availableTimeDao, array))
            }
            var availableDates: MutableList<AvailableDateDb> = mutableListOf()
            for (dateDb in it) {
                availableDates.add(dateDb.availableDate)
            }
            val availableDateArray = availableDates.toTypedArray()
            CoroutinesRoom.execute(availabilityDatabase.database, true, InsertEntitiesCallable(availabilityDatabase, availableDateArray))
        }
        // This step sits outside the let, so the quiet-time flag is written even when the user has
        // no availability dates.
        val isAvailable  = user.availabilitySettings?.isAvailableTimeActive.isTrue()
        userDao.updateQuietTime(user.id, isAvailable)
        return user
    }

    /** A participant's group and individual chat switches, as the chat socket reports them. */
    suspend fun updateChatSettings(userId: String, isGroupActive: Boolean, isIndividualActive: Boolean) {
        // Both chat switches are stored for the user through a single DAO call.
        userDao.updateGroupActive(userId, isGroupActive, isIndividualActive)
    }
}
