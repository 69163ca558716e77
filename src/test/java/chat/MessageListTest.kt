/*
 * Renders a short group-chat history through MessageAdapter in a Robolectric RecyclerView and
 * checks the rows it lays out. Two messages fall on one day and the third on the next, so the date
 * divider (includeDate) is expected on rows 0 and 2 only. The adapter is attached and given its
 * items before measure and layout, since layout is what creates the child rows the assertions
 * read.
 */
package chat

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatListener
import app.chat.MessageAdapter
import com.evrono.infoapps.models.Content
import com.evrono.infoapps.models.Message
import com.evrono.infoapps.models.User
import com.evrono.ka802800048782.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class MessageListTest {

    @Test
    fun showsHistoryWithDateDividers() {
        // Rows are inflated under R.style.AppTheme rather than the bare application context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // No callback is invoked by this test, so every method is left empty.
        val listener = object : ChatListener {
            override fun onSeek(position: Int, progress: Int) {}
            override fun onPlayClicked(position: Int, progress: Int, fileUri: String) {}
            override fun onFileSelected(fileUri: String, fileName: String) {}
            override fun onAttachmentClicked(message: Message, position: Int) {}
            override fun onMessageLongClicked(message: Message, view: ViewGroup) {}
        }
        val me = User("u1", "Parent One")
        val peer = User("u2", "Member Two")
        val day = LocalDateTime.of(2026, 3, 2, 9, 30)
        val messages = listOf(
            Message("m1", "c1", Message.TEXT, me, sentAt = day, content = Content("Hello", null), isSent = true),
            Message("m2", "c1", Message.TEXT, peer, sentAt = day.plusMinutes(5), content = Content("Hi there", null)),
            Message("m3", "c1", Message.TEXT, peer, sentAt = day.plusDays(1), content = Content("Next day", null)),
        )
        // "u1" is me's id, so m1 is the own message and m2 and m3 come from the peer.
        val adapter = MessageAdapter("u1", listener)
        // With chatType "group", the peer's row is expected to carry the sender's name in
        // tvSenderName.
        adapter.chatType = "group"
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        adapter.setItems(messages)
        // An exact 5000 px height leaves room for all three rows, because RecyclerView only
        // creates children inside its bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)

        // Three children for three messages means each divider sits inside its message's row, not
        // in a separate item.
        assertEquals(3, list.childCount)
        val rows = (0 until 3).map { list.getChildAt(it) }
        assertEquals("Member Two", rows[1].findViewById<TextView>(R.id.tvSenderName)!!.text.toString())
        // a divider above the first message and above the first of the next day only
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.includeDate)!!.visibility)
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.includeDate)!!.visibility)
        assertEquals(View.VISIBLE, rows[2].findViewById<View>(R.id.includeDate)!!.visibility)
    }
}
