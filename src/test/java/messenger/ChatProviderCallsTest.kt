package messenger

import app.data.chat.ChatRepository
import app.session.ChatProviderImpl
import app.session.MainProviderImpl
import app.session.SessionStorage
import app.session.UserProviderImpl
import cb.DatabaseProvider
import com.evrono.infoapps.models.Login
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionHolder
import start.StartApp

/**
 * The messenger's chat calls (ChatProviderImpl) against the stand-in server, as the chat details and
 * the ownership screen make them: the chat is stored in Room and follows each change.
 */
@RunWith(RobolectricTestRunner::class)
class ChatProviderCallsTest {

    @Before
    fun newSession() {
        SessionHolder.instance = null
        SessionHolder.mainProvider = null
    }

    @Test
    fun groupChatModeratorOwnerAndLeave() = runBlocking {
        StartApp.Host.pointAtStandInServer()
        val context = RuntimeEnvironment.getApplication()
        val main = MainProviderImpl(context)
        SessionStorage(context).putValue("client_pass", main.fetchClients()!!.clientPass, true)
        main.serverLogin()
        val login = main.updateProfile("parent@example.org", "parent123", false, "", "") as Login
        assertEquals("1", login.success)
        // as the login screen does: the user's id for the chat calls
        SessionHolder.get(context).setUserId(login.id)
        DatabaseProvider.open(context)
        val chats = ChatProviderImpl(context)

        // the second member is found by the participant search, then a group is created with him
        val other = UserProviderImpl(context).loadUsers(null, true, "", 0, 20).first { it.id != SessionHolder.get(context).userId }
        val created = chats.remoteSource.createGroupChat(listOf(other.id), "Elternrat", "Sommerfest", "group", "")
        chats.loadChats()
        assertEquals("Elternrat", ChatRepository.getChat(created.id)!!.name)

        // make him moderator, then hand him the ownership: the stored chat follows
        chats.setAdmin(created.id, other.id, true)
        assertTrue(ChatRepository.getChat(created.id)!!.participants!!.first { it.id == other.id }.isAdmin)
        chats.transferOwnership(created.id, other.id)
        assertEquals(other.id, ChatRepository.getChat(created.id)!!.ownerId)

        // leaving the group removes oneself: the server no longer lists the chat
        chats.removeParticipant(created.id, SessionHolder.get(context).userId)
        assertTrue(chats.remoteSource.getChats().none { it.id == created.id })
    }
}
