package chat

import app.chat.dao.UserDao
import cb.DatabaseProvider
import com.evrono.infoapps.database.AppDatabase
import app.data.db.ChatDb
import app.data.db.MessageDb
import app.data.db.UserDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

/**
 * The app's Room database opened through DatabaseProvider, with the chat DAOs as the conversation uses them (the
 * socket's changes to Room are ChatSocketEventsTest's): a chat read is left with no unread messages.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDaoTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = DatabaseProvider.open(RuntimeEnvironment.getApplication())
        // the database lives for the whole JVM: an earlier test's chat service ends, its chats go
        start.StartApp.Host.endPreviousProcess()
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
    }


    private fun message(id: String, sender: String, text: String) =
        MessageDb(id, "c1", "text", sender, false, false, sender, LocalDateTime.of(2026, 12, 15, 10, 0), text, true, false, null, false, false)

    @Test
    fun readChatHasNoUnreadMessages() = runBlocking(Dispatchers.IO) {
        val chats = db.availabilityDao()
        val users = db.userDao() as UserDao
        db.runInTransaction { users.insertOrReplaceAdapter.insert(UserDb("u1", "Anna", null, null, false, false, true, true)) }
        db.chatDao().saveMessages(message("m1", "u1", "Hello"))
        chats.insertChat(ChatDb("c1", "individual", "Ben", null, "m1", 2, false, null, null, null, "u1", true, false, LocalDateTime.now()))
        // the conversation was opened: its messages are read (MessageReader)
        chats.markAsRead("c1")
        assertEquals(0, chats.findByParticipant("c1")!!.chat.unreadMessagesCount)
    }
}
