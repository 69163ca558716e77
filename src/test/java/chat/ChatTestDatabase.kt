package chat

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Test database with the messenger tables of AppDatabase (schema from AppDatabase_Impl), so the chat
 * DAOs run on Room while AppDatabase_Impl is held out of the build.
 */
abstract class ChatTestDatabase : RoomDatabase()

@Suppress("ClassName")
class ChatTestDatabase_Impl : ChatTestDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = TABLES.forEach { db.execSQL(it) }
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )

    override fun createInvalidationTracker() =
        InvalidationTracker(this, "user", "chat", "message", "chat_user", "quiet_date", "available_time", "attachment")

    override fun clearAllTables() {}

    companion object {
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `avatarColor` INTEGER, `isQuietTimeActive` INTEGER, `isBackendUser` INTEGER NOT NULL, `isGroupActive` INTEGER NOT NULL, `isIndividualActive` INTEGER NOT NULL, PRIMARY KEY(`userId`))",
            "CREATE TABLE IF NOT EXISTS `chat` (`chatId` TEXT NOT NULL, `type` TEXT, `name` TEXT, `description` TEXT, `lastMessageId` TEXT, `unreadMessagesCount` INTEGER NOT NULL, `isMutedByParticipant` INTEGER, `lastReadTime` INTEGER, `avatar` TEXT, `avatarColor` INTEGER, `ownerId` TEXT, `isActive` INTEGER NOT NULL, `isLocal` INTEGER NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`chatId`))",
            "CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `chatId` TEXT, `type` TEXT, `senderId` TEXT, `isRead` INTEGER, `isReadByParticipants` INTEGER, `senderName` TEXT, `sentAt` INTEGER, `text` TEXT, `isSent` INTEGER, `isDeleted` INTEGER NOT NULL, `participantId` TEXT, `isDelivered` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `chat_user` (`chatId` TEXT NOT NULL, `userId` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`chatId`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `quiet_date` (`participantId` TEXT NOT NULL, `id` TEXT NOT NULL, `isActive` INTEGER, PRIMARY KEY(`participantId`, `id`))",
            "CREATE TABLE IF NOT EXISTS `available_time` (`participantId` TEXT NOT NULL, `dayId` TEXT NOT NULL, `id` TEXT NOT NULL, `isActive` INTEGER, `start` INTEGER, `end` INTEGER, PRIMARY KEY(`participantId`, `dayId`, `id`))",
            "CREATE TABLE IF NOT EXISTS `attachment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `messageId` TEXT, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `thumbnailUrl` TEXT, `mimetype` TEXT, `isLocalStorage` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `processed` INTEGER NOT NULL)",
            "CREATE VIEW `UserWithAvailableTime` AS SELECT * FROM user",
            "CREATE VIEW `AvailableDateWithTimes` AS SELECT * FROM quiet_date",
        )
    }
}
