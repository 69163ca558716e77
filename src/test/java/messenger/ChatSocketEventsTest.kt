package messenger

import android.os.Looper
import app.data.chat.ChatRepository
import app.data.chat.MessageRepositoryImpl
import app.data.chat.UserRepositoryImpl
import app.network.NetworkModule
import app.session.ChatProviderImpl
import app.session.MainProviderImpl
import app.session.MessageProviderImpl
import app.session.SessionStorage
import app.session.UserProviderImpl
import cb.DatabaseProvider
import com.evrono.infoapps.models.Login
import com.evrono.infoapps.network.api.requests.chat_requests.TransferOwnership
import com.evrono.infoapps.services.ChatSocketService
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import java.time.Instant

/** The chat socket service: it connects with its auth to the stand-in, and the socket's events change Room. */
@RunWith(RobolectricTestRunner::class)
class ChatSocketEventsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val store get() = StandInServer.shared().store
    private val json = ObjectMapper()
    private val chats by lazy { ChatProviderImpl(context) }
    private lateinit var service: ChatSocketService

    /** An earlier test's socket (the same user, the same Room tables) would handle these events as well. */
    @Before
    fun newProcess() = StartApp.Host.endPreviousProcess()

    @After
    fun stopService() = service.onDestroy()

    private fun waitFor(condition: () -> Boolean): Boolean {
        for (i in 0 until 200) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return condition()
    }

    private fun chat(id: String) = runBlocking { ChatRepository.getChat(id) }
    private fun stored(id: String) = runBlocking(Dispatchers.IO) { MessageRepositoryImpl.messageDao.findChatById(id) }

    /** The parent logs in; a group with Markus (u2) is loaded into Room; the service's socket connects (logging in again on EXPIRED). */
    private fun connectWithGroup(expired: Boolean = false): String {
        StartApp.Host.pointAtStandInServer()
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
        if (expired) store.expireTokens()
        service = Robolectric.buildService(ChatSocketService::class.java).create().get()
        assertTrue(waitFor { service.isConnected() })
        return chatId
    }

    @Test
    fun chatEventsArriveBySocketAndChangeRoom() {
        val chatId = connectWithGroup()
        // set-admin straight through the API: only the socket event can change the stored chat
        runBlocking { NetworkModule.execute(context) { chats.api.makeAdmin(chatId, TransferOwnership("u2")) } }
        assertTrue(waitFor { chat(chatId)!!.participants!!.first { it.id == "u2" }.isAdmin })
        // the member (now admin) writes and deletes his message (its chat is refreshed with it first)
        val messageId = store.send("u2", chatId, null, "text", "Hallo", null).get("id").asText()
        assertTrue(waitFor { stored(messageId) != null && chat(chatId)!!.lastMessage?.id == messageId })
        // the service acknowledged it (messages_were_received): delivered for its sender
        assertTrue(waitFor { store.messages("u2", chatId, 1, 0).path(0).path("is_delivered_to_participants").asBoolean() })
        store.deleteMessage("u2", json.readTree("""{"chat_id":"$chatId","message_id":"$messageId"}"""))
        assertTrue(waitFor { stored(messageId)!!.message.isDeleted })
        // he leaves and rejoins, adds and removes a participant and renames the chat
        store.changeChat("u2", chatId, "leave", null, null)
        assertTrue(waitFor { !chat(chatId)!!.participants!!.first { it.id == "u2" }.isActive })
        store.changeChat("u2", chatId, "rejoin", null, null)
        assertTrue(waitFor { chat(chatId)!!.participants!!.first { it.id == "u2" }.isActive })
        store.changeChat("u2", chatId, "add", json.readTree("""{"participant_ids":["u3"]}"""), null)
        assertTrue(waitFor { chat(chatId)!!.participants!!.any { it.id == "u3" } })
        store.changeChat("u2", chatId, "remove", null, "u3")
        assertTrue(waitFor { chat(chatId)!!.participants!!.none { it.id == "u3" } })
        store.changeChat("u2", chatId, "update", json.readTree("""{"name":"Elternrat"}"""), null)
        assertTrue(waitFor { chat(chatId)!!.name == "Elternrat" })
        // his voice message becomes playable once the server has processed it
        val voice = json.createArrayNode().add(store.upload("voice.m4a", "audio/mp4", ByteArray(64), 2, true))
        val voiceId = store.send("u2", chatId, null, "voice", null, voice).get("id").asText()
        assertTrue(waitFor { stored(voiceId)?.attachments?.firstOrNull()?.processed == true })
        // he keeps quiet times now (told to everyone he chats with)
        val user = { id: String -> runBlocking { UserRepositoryImpl.getUserById(id) } }
        try {
            store.availableTimes("u2", json.readTree("""{"is_available_time_active":true,"dates":[]}"""))
            assertTrue(waitFor { user("u2").availabilitySettings?.isAvailableTimeActive == true })
        } finally {
            store.availableTimes("u2", json.readTree("""{"is_available_time_active":false,"dates":[]}"""))
        }
        // the parent hands the ownership to him, and he removes the parent
        store.changeChat("u1", chatId, "owner", json.readTree("""{"participant_id":"u2"}"""), null)
        assertTrue(waitFor { chat(chatId)!!.ownerId == "u2" })
        store.changeChat("u2", chatId, "remove", null, "u1")
        assertTrue(waitFor { chat(chatId)?.isActive != true })
        // a group of Markus arrives, and goes when he deletes it
        val other = store.createGroupChat("u2", json.readTree("""{"receiver_ids":["u1"],"chat_name":"Kasse"}""")).get("id").asText()
        assertTrue(waitFor { chat(other) != null })
        store.changeChat("u2", other, "delete", null, null)
        assertTrue(waitFor { chat(other) == null })
    }

    @Test
    fun marksMutingAndSettingsArriveBySocket() {
        val chatId = connectWithGroup(expired = true)
        // the parent's message reaches Markus (delivered), who reads it
        val sent = runBlocking { MessageProviderImpl(context).sendMessage("Danke", "u1", chatId, "text") }
        store.received("u2", json.readTree("""{"chat_id":"$chatId","message_ids":["${sent.id}"]}"""))
        assertTrue(waitFor { stored(sent.id)!!.message.isDelivered })
        store.lastRead("u2", json.readTree("""{"chat_id":"$chatId","last_read_time":"${Instant.now()}"}"""))
        assertTrue(waitFor { stored(sent.id)!!.message.isReadByParticipants == true })
        // muted and unmuted on another of the parent's devices
        store.mute("u1", chatId, true)
        assertTrue(waitFor { chat(chatId)!!.isMutedByParticipant == true })
        store.mute("u1", chatId, false)
        assertTrue(waitFor { chat(chatId)!!.isMutedByParticipant == false })
        // Markus, then the parent, switch group chats off (and on again)
        val user = { id: String -> runBlocking { UserRepositoryImpl.getUserById(id) } }
        try {
            store.chatSettings("u2", json.readTree("""{"is_group_active":false}"""))
            assertTrue(waitFor { !user("u2").isGroupActive })
            store.chatSettings("u1", json.readTree("""{"is_group_active":false}"""))
            assertTrue(waitFor { !user("u1").isGroupActive })
        } finally {
            for (id in listOf("u1", "u2")) store.chatSettings(id, json.readTree("""{"is_group_active":true}"""))
        }
    }
}
