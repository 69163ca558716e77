package messenger

import android.os.Looper
import app.data.chat.ChatRepository
import app.data.chat.MessageRepositoryImpl
import app.network.NetworkModule
import app.session.ChatProviderImpl
import app.session.MainProviderImpl
import app.session.SessionStorage
import app.session.UserProviderImpl
import cb.DatabaseProvider
import com.evrono.infoapps.models.Login
import com.evrono.infoapps.network.api.requests.chat_requests.TransferOwnership
import com.evrono.infoapps.services.ChatSocketService
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import session.SessionHolder
import start.StartApp

/** The chat socket service: it connects with its auth to the stand-in, and the socket's events change Room. */
@RunWith(RobolectricTestRunner::class)
class ChatSocketEventsTest {

    @Before
    fun newSession() {
        SessionHolder.instance = null
        SessionHolder.mainProvider = null
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        for (i in 0 until 200) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return condition()
    }

    @Test
    fun chatEventsArriveBySocketAndChangeRoom() {
        StartApp.Host.pointAtStandInServer()
        val context = RuntimeEnvironment.getApplication()
        val chats = ChatProviderImpl(context)
        val chatId = runBlocking {
            val main = MainProviderImpl(context)
            SessionStorage(context).putValue("client_pass", main.fetchClients()!!.clientPass, true)
            main.serverLogin()
            val login = main.updateProfile("parent@example.org", "parent123", false, "", "") as Login
            assertEquals("1", login.success)
            SessionHolder.get(context).setUserId(login.id)
            DatabaseProvider.open(context)
            UserProviderImpl(context).loadUsers(null, true, "", 0, 20)
            val created = chats.remoteSource.createGroupChat(listOf("u2"), "Vorstand", "", "group", "")
            chats.loadChats()
            created.id
        }
        val service = Robolectric.buildService(ChatSocketService::class.java).create().get()
        assertTrue(waitFor { service.isConnected() })

        // set-admin straight through the API: only the socket event can change the stored chat
        runBlocking { NetworkModule.execute(context) { chats.api.makeAdmin(chatId, TransferOwnership("u2")) } }
        assertTrue(waitFor {
            runBlocking { ChatRepository.getChat(chatId) }!!.participants!!.first { it.id == "u2" }.isAdmin
        })
        // the member (now admin) writes, deletes his message, renames the chat and removes the parent
        val store = StandInServer.shared().store
        val json = ObjectMapper()
        val messageId = store.send("u2", chatId, null, "text", "Hallo", null).get("id").asText()
        val stored = { runBlocking(Dispatchers.IO) { MessageRepositoryImpl.messageDao.findChatById(messageId) } }
        assertTrue(waitFor { stored() != null })
        store.deleteMessage("u2", json.readTree("""{"chat_id":"$chatId","message_id":"$messageId"}"""))
        assertTrue(waitFor { stored()!!.message.isDeleted })
        store.changeChat("u2", chatId, "update", json.readTree("""{"name":"Elternrat"}"""), null)
        assertTrue(waitFor { runBlocking { ChatRepository.getChat(chatId) }!!.name == "Elternrat" })
        store.changeChat("u2", chatId, "remove", null, "u1")
        assertTrue(waitFor { runBlocking { ChatRepository.getChat(chatId) }?.isActive != true })
        service.onDestroy()
    }
}
