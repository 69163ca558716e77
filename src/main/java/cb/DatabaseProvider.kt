package cb

import android.content.Context
import androidx.room.Room
import com.evrono.infoapps.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.SessionHolder

/**
 * The one Room database of the messenger (file "app_database"), opened on first use with the
 * application context that the session storage holds.
 */
object DatabaseProvider {
    @Volatile
    private var instance: AppDatabase? = null

    @JvmStatic
    fun database(): AppDatabase = instance ?: synchronized(this) {
        instance ?: open(SessionHolder.instance?.context ?: error("SessionStorage is created before the database"))
    }

    /** Opens the database with [context] (tests, and callers that hold a context). */
    @JvmStatic
    @Synchronized
    fun open(context: Context): AppDatabase = instance
        ?: Room.databaseBuilder(context.applicationContext ?: context, AppDatabase::class.java, "app_database")
            .fallbackToDestructiveMigration()
            .build()
            .also { instance = it }

    /** Empties every table (logout). */
    @JvmStatic
    suspend fun dropDatabase() = withContext(Dispatchers.IO) { database().clearAllTables() }
}
