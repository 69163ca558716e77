package network

import com.evrono.infoapps.network.socket.response.MessageIds
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A read receipt of the chat socket, parsed by the project's own generated-style Moshi adapter. */
class SocketAnswerParsingTest {
    private val adapter = Moshi.Builder().build().adapter(MessageIds::class.java)

    @Test
    fun readReceiptWithAndWithoutChatId() {
        val full = adapter.fromJson("""{"chat_id":"c1","message_ids":["m1","m2"],"extra":1}""")!!
        assertEquals(MessageIds("c1", listOf("m1", "m2")), full)
        // chat_id absent: the constructor's default applies through the synthetic constructor
        assertNull(adapter.fromJson("""{"message_ids":["m3"]}""")!!.chatId)
    }

    @Test(expected = JsonDataException::class)
    fun missingMessageIdsIsRefused() {
        adapter.fromJson("""{"chat_id":"c1"}""")
    }
}
