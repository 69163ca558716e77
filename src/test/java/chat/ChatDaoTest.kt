package chat

import app.chat.dao.UserDao
import cb.DatabaseProvider
import com.evrono.infoapps.database.AppDatabase
import app.data.db.ChatDb
import app.data.db.ChatUserRef
import app.data.db.MessageDb
import app.data.db.UserDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

/**
 * The app's Room database opened through DatabaseProvider, with the chat DAOs as the socket handlers and
 * repositories use them: a chat is read with its relations.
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
    fun chatWithLastMessageParticipantsAndSocketUpdates() = runBlocking(Dispatchers.IO) {
        val chats = db.availabilityDao()
        val participants = db.messageAttachmentDao()
        val messages = db.chatDao()
        val users = db.userDao() as UserDao
        db.runInTransaction {
            users.insertOrReplaceAdapter.insert(UserDb("u1", "Anna", null, null, false, false, true, true))
            users.insertOrReplaceAdapter.insert(UserDb("u2", "Ben", null, null, false, false, true, true))
        }
        messages.saveMessages(message("local-1", "u1", "Hello"))
        chats.insertChat(ChatDb("c1", "individual", "Ben", null, "local-1", 2, false, null, null, null, "u1", true, false, LocalDateTime.now()))
        participants.insertEntries(ChatUserRef("c1", "u1", true, true), ChatUserRef("c1", "u2", false, true))

        // the server id replaces the local one (send), then the socket marks it delivered and read
        messages.updateChatDetails("local-1", "m1", "c1", false, false, true, false)
        chats.updateLastMessageId("m1", "local-1")
        messages.markDelivered("m1")
        messages.markReadByParticipants("m1")
        chats.mute("c1", true)
        chats.markAsRead("c1")

        val chat = chats.findByParticipant("c1")!!
        assertEquals("Hello", chat.lastMessage.message.text)
        assertTrue(chat.lastMessage.message.isDelivered)
        assertEquals(true, chat.lastMessage.message.isReadByParticipants)
        assertEquals("Anna", chat.lastMessage.sender.name)
        assertEquals(listOf("Anna", "Ben"), chat.participants.map { it.user.name }.sorted())
        assertEquals(listOf(true, false), chat.roles.sortedBy { it.userId }.map { it.isAdmin })
        assertEquals(true, chat.chat.isMutedByParticipant)
        assertEquals(0, chat.chat.unreadMessagesCount)
        assertEquals(listOf("c1"), chats.insertEntries().map { it.chatId })

        // participant_was_deleted_from_chat and message_was_deleted
        participants.deleteParticipant("c1", "u2")
        messages.markDeleted("m1")
        val after = chats.findByParticipant("c1")!!
        assertEquals(listOf("u1"), after.roles.map { it.userId })
        assertTrue(after.lastMessage.message.isDeleted)

        // you_were_deleted_from_the_chat
        messages.deleteByChatId("c1")
        chats.deleteById("c1")
        assertNull(chats.findByParticipant("c1"))
        assertFalse(messages.saveChat("m1") == true)
    }
}
