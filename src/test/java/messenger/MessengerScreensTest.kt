package messenger

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.ka802800048782.R
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import start.StartApp.Host

/** The messenger screens from the start, logged in as the seeded parent; the seeded member answers through the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessengerScreensTest {
    private lateinit var activity: MainActivity
    private val store get() = StandInServer.shared().store

    /** Launcher, login as the parent, the drawer's messenger entry. */
    private fun startAtChats(): MainActivity {
        activity = Host.startLoggedIn("parent@example.org", "parent123") as MainActivity
        activity.navController.navigate(R.id.chatFragment)
        Host.settle(1500)
        return activity
    }

    private fun screen() = Host.describe(activity).also { println(it) }
    private fun click(id: Int, wait: Long = 1500) {
        // clicks are debounced on the app's clock (500 ms)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600))
        activity.findViewById<View>(id)!!.performClick()
        Host.settle(wait)
    }
    private fun open(label: String, wait: Long = 2000) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600))
        row(label).performClick()
        Host.settle(wait)
    }
    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id)!!.setText(text)
    private fun row(label: String): View = (find(activity.findViewById<RecyclerView>(R.id.list) ?: activity.window.decorView, label) ?: throw AssertionError("no row $label on\n" + screen()))
        .let { var v: View = it; while (v.parent !is RecyclerView) v = v.parent as View; v }
    private fun group(name: String) = store.createGroupChat("u1", ObjectMapper().readTree("""{"receiver_ids":["u2"],"chat_name":"$name"}""")).get("id").asText()
    private fun chat(id: String) = store.chat("u1", id)

    /** A group of the parent with Markus, opened at its details (a tap on the conversation's toolbar). */
    private fun groupDetails(name: String): String {
        val chatId = group(name)
        startAtChats()
        open(name)
        click(R.id.chatToolbarInclude, 2000)
        return chatId
    }

    private fun find(view: View, label: String): View? {
        if (view is TextView && view.text.toString() == label && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
        return null
    }

    /** Picks the item labelled so of the popup menu on top (MenuPopupHelper shows it in a window of its own). */
    private fun popup(label: String) {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val wm = global.getMethod("getInstance").invoke(null)
        val names = global.getMethod("getViewRootNames").invoke(wm) as Array<*>
        for (name in names.reversed()) {
            val item = find(global.getMethod("getRootView", String::class.java).invoke(wm, name) as View, label) ?: continue
            var v: View = item
            while (v.parent !is AdapterView<*>) v = v.parent as View
            val list = v.parent as AdapterView<*>
            val position = list.getPositionForView(v)
            list.performItemClick(v, position, list.getItemIdAtPosition(position))
            Host.settle(1500)
            return
        }
        throw AssertionError("no popup item $label")
    }

    private fun answer(label: String) { assertTrue(label, Host.answerDialog(label)); Host.settle(1500) }

    /** A long press on a message, the item of its menu, the answer to the question that follows. */
    private fun onMessage(text: String, item: String, button: String) {
        var bubble = find(activity.findViewById(R.id.list)!!, text)!!
        while (!bubble.isLongClickable) bubble = bubble.parent as View
        bubble.performLongClick()
        Host.settle(1000)
        popup(item)
        answer(button)
    }

    @Test
    fun chatListShowsChatsLiveAndOpensOne() {
        startAtChats()
        // its toolbar's navigation button opens the drawer, as on the other modules
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is android.widget.ImageButton }.performClick()
        val drawer = activity.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.mainMenu)!!
        // it slides open as it is drawn
        repeat(2) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); drawer.computeScroll() }
        assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START))
        drawer.closeDrawers()
        store.send("u2", null, "u1", "text", "Wann ist das Fest?", null)
        // name, last message, time and unread count, on top of the list (the list keeps its place when a row comes above)
        val row = Regex("Markus Klein\n  Wann ist das Fest\\?\n  \\d\\d:\\d\\d\n  \\d+\n")
        var list = ""
        repeat(20) { if (!row.containsMatchIn(list)) { activity.findViewById<RecyclerView>(R.id.list)!!.scrollToPosition(0); Host.settle(500); list = screen() } }
        assertTrue(list, row.containsMatchIn(list))
        open("Markus Klein")
        assertTrue(Regex("Wann ist das Fest\\?\n(.*\n)*  \\[MaterialButton\\] Attach").containsMatchIn(screen()))
    }

    @Test
    fun conversationSendsReceivesAndDeletes() {
        val chatId = store.send("u2", null, "u1", "text", "Hallo Anna", null).get("chat_id").asText()
        // the member keeps available times, and none is today: the conversation tells of his quiet time
        store.availableTimes("u2", ObjectMapper().readTree("""{"is_available_time_active":true,"dates":[]}"""))
        startAtChats()
        open("Markus Klein")
        assertTrue(screen().contains("Markus Klein is in quiet time and may answer later"))
        type(R.id.etMessage, "Guten Tag")
        click(R.id.btnSend, 2500)
        assertEquals("Guten Tag", chat(chatId).path("last_message").path("content").path("text").asText())
        store.send("u2", chatId, null, "text", "Bis morgen", null)
        Host.settle(2000)
        assertTrue(screen().contains("Bis morgen"))
        // one's own bubble keeps its white text readable and differs from the member's; his row shows the time too
        val bubble = { text: String -> row(text).findViewById<View>(R.id.messageContainer)!!.let { it.backgroundTintList?.defaultColor ?: (it.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor } }
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast((find(row("Guten Tag"), "Guten Tag") as TextView).currentTextColor, bubble("Guten Tag")) >= 4.5 && bubble("Guten Tag") != bubble("Bis morgen"))
        assertTrue(row("Bis morgen").findViewById<TextView>(R.id.tvDate)!!.text.matches(Regex("\\d\\d:\\d\\d")))
        // a long press on one's own message offers to delete it
        onMessage("Guten Tag", "Delete", "Delete")
        assertTrue(store.messages("u1", chatId, 5, 0).any { it.path("sender_id").asText() == "u1" && it.path("is_deleted").asBoolean() })
    }

    @Test
    fun messageUnsentWithoutNetworkIsResent() {
        val chatId = store.send("u2", null, "u1", "text", "Hallo Anna", null).get("chat_id").asText()
        startAtChats()
        open("Markus Klein")
        store.unreachable = true
        try {
            type(R.id.etMessage, "Bist du da?")
            click(R.id.btnSend, 2500)
        } finally {
            store.unreachable = false
        }
        val last = { chat(chatId).path("last_message").path("content").path("text").asText() }
        assertEquals("Hallo Anna", last())
        assertTrue(screen().contains("No connection to the server"))
        // the unsent copy is kept, and a long press on it offers to send it again
        onMessage("Bist du da?", "Resend message", "The message could not be sent")
        assertEquals("Bist du da?", last())
        assertEquals(1, Regex("Bist du da\\?").findAll(screen()).count())
    }

    @Test
    fun unreadBannerCountsWhatIsBelowTheView() {
        val chatId = group("Klassenfahrt")
        for (i in 1..30) store.send("u2", chatId, null, "text", "Nachricht $i", null)
        startAtChats()
        open("Klassenfahrt")
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        val banner = { Host.settle(1500); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); screen() }
        // scrolled up to the oldest loaded message, the member writes again
        list.scrollToPosition(0)
        Host.settle(1000)
        store.send("u2", chatId, null, "text", "Bist du noch da?", null)
        assertTrue(Regex("\\d+ unread messages\n  \\[MaterialButton\\] Cancel").containsMatchIn(banner()))
        // at the bottom everything has been read, and the banner goes
        while (list.canScrollVertically(1)) { list.scrollBy(0, list.height / 2); Host.settle(100) }
        assertFalse(banner().contains("unread message"))
    }

    /** The upload worker sends a recorded voice message; with an expired token it logs in again and retries. */
    @Test
    fun voiceMessageIsUploadedAndRetriedAfterAnExpiredToken() {
        val chatId = store.send("u2", null, "u1", "text", "Hallo Anna", null).get("chat_id").asText()
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        startAtChats()
        open("Markus Klein")
        for (round in 0..1) {
            if (round == 1) store.expireTokens()
            click(R.id.btnRecord, 500)
            // what the device's recorder wrote (Robolectric's writes nothing)
            java.io.File(activity.filesDir, "voice").listFiles()!!.forEach { it.writeBytes(ByteArray(2048 + round)) }
            click(R.id.btnSend, 0)
            val size = { store.messages("u1", chatId, 1, 0).path(0).path("content").path("files").path(0).path("size").asInt() }
            for (i in 0 until 50) if (size() != 2048 + round) Host.settle(200)
            assertEquals(store.messages("u1", chatId, 1, 0).toString(), 2048 + round, size())
        }
    }


    /** Robolectric's AudioTrack plays whatever is written at once; here it plays the 8 kHz test file in time with the clock. */
    @org.robolectric.annotation.Implements(android.media.AudioTrack::class)
    class ClockedAudioTrack : org.robolectric.shadows.ShadowAudioTrack() {
        private var start = 0L
        @org.robolectric.annotation.Implementation
        override fun play() { start = android.os.SystemClock.uptimeMillis(); super.play() }
        @org.robolectric.annotation.Implementation
        override fun getPlaybackHeadPosition() = minOf(super.getPlaybackHeadPosition(), ((android.os.SystemClock.uptimeMillis() - start) * 8).toInt())
    }

    /** A tap on play of the member's voice message plays it from the stand-in; a second tap pauses it; at its end it stops at the start. */
    @Test
    @org.robolectric.annotation.Config(shadows = [ClockedAudioTrack::class])
    fun voiceMessageIsPlayedBack() {
        // 3 seconds of 8 kHz 8-bit mono silence, as a WAV file
        val wav = java.nio.ByteBuffer.allocate(44 + 24000).order(java.nio.ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + 24000)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(24000).array()
        val file = store.upload("voice.wav", "audio/wav", wav, 3, true)
        store.send("u2", null, "u1", "voice", null, ObjectMapper().createArrayNode().add(file))
        startAtChats()
        open("Markus Klein")
        // his message is the newest: the user scrolls down to it (which reads it)
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Host.settle(500)
        val row = { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView }
        val button = { row().findViewById<com.google.android.material.button.MaterialButton>(R.id.btnPlayAudio)!! }
        val progress = { row().findViewById<android.widget.SeekBar>(R.id.sbAudio)!!.progress }
        val icon = { shadowOf(button().icon).createdFromResId }
        val player = app.integration.PlayerManager.getInstance(activity)
        val tap = { org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600)); button().performClick() }
        val play = { step: Long, done: () -> Boolean ->
            tap()
            for (i in 0 until 300) if (!done()) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step)); Thread.sleep(20) }
        }
        play(20) { player.currentPosition >= 1000 }
        assertEquals(file.get("url").asText(), player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(screen(), player.isPlaying && progress() in 800..1500 && icon() == R.drawable.ic_pause)
        tap()
        Host.settle(500)
        assertTrue(!player.isPlaying && progress() > 800 && icon() == R.drawable.ic_play)
        // played on to its end, it stops at the start and shows its length again
        play(100) { !player.player!!.playWhenReady && player.player!!.playbackState == com.google.android.exoplayer2.Player.STATE_READY }
        Host.settle(500)
        assertTrue(screen(), row().findViewById<TextView>(R.id.tvAudioDuration)!!.text == "00:03" && player.currentPosition == 0 && progress() == 0 && icon() == R.drawable.ic_play && button().isShown)
    }

    @Test
    fun newIndividualChatSearchesAndRejoins() {
        val chatId = store.send("u2", null, "u1", "text", "Hallo Anna", null).get("chat_id").asText()
        store.changeChat("u1", chatId, "leave", null, null)
        startAtChats()
        click(R.id.btnNewChat, 1000)
        popup("Select participant")
        screen()
        open("Markus Klein", 1000)
        answer("Join")
        screen()
        assertTrue(chat(chatId).path("active").asBoolean())
    }

    /** The first text to a person with no chat reaches him, the conversation goes on in the server's chat, and the list shows it. */
    @Test
    fun firstMessageToAPersonOpensTheChat() {
        startAtChats()
        click(R.id.btnNewChat, 1000)
        popup("Select participant")
        val search = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.secondaryView)!!.menu.findItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as androidx.appcompat.widget.SearchView).setQuery("Mark", true)
        Host.settle(1000)
        open("Markus Klein", 1000)
        for (text in listOf("Hallo Markus", "Bis bald")) {
            type(R.id.etMessage, text)
            click(R.id.btnSend, 2500)
        }
        val chatId = store.chats("u2").single { it.path("type").asText() == "individual" }.path("id").asText()
        assertEquals(listOf("Bis bald", "Hallo Markus"), store.messages("u2", chatId, 5, 0).map { it.path("content").path("text").asText() })
        assertTrue(Regex("Hallo Markus\n(.*\n)*  Bis bald\n").containsMatchIn(screen()))
        activity.navController.navigate(R.id.chatFragment)
        Host.settle(1500)
        assertTrue(Regex("Markus Klein\n  Bis bald\n").containsMatchIn(screen()))
    }

    @Test
    fun groupChatIsCreatedWithParticipantsAndNeedsAName() {
        startAtChats()
        click(R.id.btnNewChat, 1000)
        popup("Create group chat")
        open("Markus Klein", 500)
        click(R.id.nextScreen)
        // without a name, Create stays disabled
        assertTrue(screen().contains("[MaterialButton] Create group chat") && !activity.findViewById<View>(R.id.nextScreen)!!.isEnabled)
        type(R.id.nameEdit, "Vorstand")
        type(R.id.descriptionEdit, "Planung")
        click(R.id.nextScreen, 2500)
        screen()
        val created = store.chats("u1").first { it.path("name").asText() == "Vorstand" }
        assertEquals("Planung", created.path("description").asText())
        assertEquals(2, created.path("participants").size())
        // back from the new group's conversation is the chat list, the form left behind
        activity.onBackPressedDispatcher.onBackPressed()
        Host.settle(1500)
        assertEquals(R.id.chatFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun chatInfoIsEdited() {
        val chatId = groupDetails("Elternrat")
        shadowOf(activity).clickMenuItem(R.id.action_edit)
        Host.settle(1500)
        // a new picture: one photo of the device, chosen in the picker, cropped
        media.MediaJobsTest.DeviceMedia.install(1)
        media.MediaJobsTest.DeviceMedia.streams(activity.contentResolver)
        click(R.id.editAvatarButton)
        activity.findViewById<RecyclerView>(R.id.rvRecentImages)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.settle(1000)
        val picture = media.MediaJobsTest.DeviceMedia.items[0].file
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra(
            com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, com.canhub.cropper.CropImage.ActivityResult(android.net.Uri.fromFile(picture), android.net.Uri.fromFile(picture), null, floatArrayOf(), null, 0, android.graphics.Rect(), 1)))
        Host.settle(1000)
        type(R.id.nameEdit, "Elternrat 2027")
        type(R.id.descriptionEdit, "Termine")
        shadowOf(activity).clickMenuItem(R.id.action_done)
        Host.settle(2000)
        screen()
        assertEquals("Elternrat 2027", chat(chatId).path("name").asText())
        assertEquals("Termine", chat(chatId).path("description").asText())
        assertTrue(picture.readBytes().contentEquals(store.file(chat(chatId).path("avatar").asText().substringBefore('?'))[1] as ByteArray))
        // back on the details, the header shows the new picture
        val header = activity.findViewById<android.widget.ImageView>(R.id.civAvatarDetails)!!
        for (i in 0 until 50) if (header.drawable !is android.graphics.drawable.BitmapDrawable) Host.settle(200)
        assertTrue(header.drawable is android.graphics.drawable.BitmapDrawable)
    }

    /** The "…" of a participant row of the chat details. */
    private fun more(label: String) {
        // the member's row is below the owner's: scrolled to, as the user does
        activity.findViewById<RecyclerView>(R.id.list)!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        row(label).findViewById<View>(R.id.btnMore)!!.performClick()
        Host.settle(1000)
    }
    private fun participant(chatId: String, id: String) = chat(chatId).path("participants").firstOrNull { it.path("id").asText() == id }

    /** The colour at the middle of the button's icon, its tint included. */
    private fun iconColour(id: Int): Int {
        val icon = activity.findViewById<MaterialButton>(id)!!.icon
        val bitmap = android.graphics.Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, android.graphics.Bitmap.Config.ARGB_8888)
        icon.copyBounds().let { bounds -> icon.setBounds(0, 0, bitmap.width, bitmap.height); icon.draw(android.graphics.Canvas(bitmap)); icon.bounds = bounds }
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun chatDetailsMutePromoteAndRemoveAParticipant() {
        val chatId = groupDetails("Elternrat")
        val notMuted = iconColour(R.id.btnMuteGroupChat)
        assertEquals(activity.getString(R.string.messenger_mute_chat_description), activity.findViewById<View>(R.id.btnMuteGroupChat)!!.contentDescription)
        click(R.id.btnMuteGroupChat, 0)
        // the toggle emits after 150 ms on the app's clock
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        Host.settle(1500)
        assertTrue(chat(chatId).path("is_muted_by_participant").asBoolean())
        // muted shows another icon colour than not muted
        assertNotEquals(notMuted, iconColour(R.id.btnMuteGroupChat))
        more("Markus Klein")
        popup("Make moderator")
        answer("Promote")
        assertTrue(participant(chatId, "u2")!!.path("is_admin").asBoolean())
        more("Markus Klein")
        popup("Remove from group chat")
        answer("Remove participant")
        screen()
        assertEquals(null, participant(chatId, "u2"))
    }

    @Test
    fun ownerLeavingTransfersOwnership() {
        val chatId = group("Elternrat")
        store.changeChat("u1", chatId, "admin", ObjectMapper().readTree("""{"participant_id":"u2"}"""), null)
        startAtChats()
        open("Elternrat")
        click(R.id.chatToolbarInclude, 2000)
        // the owner chooses a new owner among the moderators first, then confirms leaving
        click(R.id.btnLeaveGroupChat)
        open("Markus Klein", 1000)
        answer("Accept")
        answer("Leave chat")
        val left = store.chat("u2", chatId)
        assertEquals("u2", left.path("owner_id").asText())
        assertEquals(1, left.path("participants").size())
    }
}
