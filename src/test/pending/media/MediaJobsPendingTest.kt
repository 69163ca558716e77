// Pending media job: this test method belongs in src/test/java/media/MediaJobsTest.kt (it uses its openConversation,
// click and lastMessage) and moves there once it passes. State at the last run:
// - voice...: no voice message reached the stand-in (the file upload of the same worker does, see the PDF job).
class MediaJobsPendingTest {

    /** Issue 12: the upload worker sends a voice message; with an expired token it logs in again and retries. */
    @Test
    fun voiceMessageIsUploadedAndRetriedAfterAnExpiredToken() {
        val chatId = openConversation()
        repeat(2) { round ->
            if (round == 1) store.expireTokens()
            click(R.id.btnRecord)
            File(RuntimeEnvironment.getApplication().filesDir, "voice").listFiles()!!.forEach { it.writeBytes(ByteArray(2048) { 1 }) }
            click(R.id.btnSend)
            val voice = lastMessage(chatId, "voice")!!
            assertEquals(voice.toString(), 2048, voice.path("content").path("files").path(0).path("size").asInt())
            store.send("u2", chatId, null, "text", "ok", null)
        }
    }
}
