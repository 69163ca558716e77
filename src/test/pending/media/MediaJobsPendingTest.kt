// Pending media jobs: these test methods belong in src/test/java/media/MediaJobsTest.kt (they use its DeviceMedia,
// openConversation, click, lastMessage and answer) and move there once they pass. State at the last run:
// - imagePicker...: the grid, the limit message and the camera pass; the preview opened from the picker shows 0 pages.
// - imagePreview...: the picked images are sent through the upload worker, but no media message reached the stand-in
//   within 10 s; the conversation logs a ClassCastException (Attachment cast to AvailableDateResponse) in the
//   messenger's mapping.
// - receivedPdf...: tapping the last row of the list does not open the PDF viewer (the row may not be the file's).
class MediaJobsPendingTest {

    @Test
    fun imagePickerShowsRecentImagesUpToFiveAndTakesPhotos() {
        openConversation(photos = 7)
        click(R.id.btnFileAttachment)
        click(R.id.btnKeyboardGallery)
        assertEquals(R.id.imagePickerFragment, destination())
        val grid = activity.findViewById<RecyclerView>(R.id.rvRecentImages)!!
        assertEquals(7, grid.adapter!!.itemCount)
        for (i in 0 until 6) grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        Host.settle(500)
        // the sixth is refused with its message
        val screen = Host.describe(activity)
        assertTrue(screen, screen.contains(activity.getString(R.string.images_max_count_error, 5)))
        // one less, then a photo from the camera: the app writes it where the picker asked, and it joins the five
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        click(R.id.btnCamera)
        val started = shadowOf(activity).nextStartedActivityForResult
        val photo = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        RuntimeEnvironment.getApplication().contentResolver.openOutputStream(photo)!!.use { it.write(DeviceMedia.jpeg()) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        Host.settle(800)
        click(R.id.btnCounter)
        assertEquals(R.id.imagePreviewFragment, destination())
        assertEquals(5, activity.findViewById<ViewPager2>(R.id.vpImages)!!.adapter!!.itemCount)
    }

    @Test
    fun imagePreviewSendsImagesAndShowsReceivedOnesZoomedAndSaved() {
        val chatId = openConversation(photos = 2)
        click(R.id.btnFileAttachment)
        click(R.id.btnKeyboardGallery)
        val grid = activity.findViewById<RecyclerView>(R.id.rvRecentImages)!!
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        click(R.id.btnCounter)
        // two pages, and a strip of two thumbnails and the "add" tile
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.vpImages)!!.adapter!!.itemCount)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvImages)!!.adapter!!.itemCount)
        click(R.id.btnUpload)
        Host.settle(1500)
        assertEquals(R.id.messagesFragment, destination())
        val sent = lastMessage(chatId, "media")!!
        assertEquals(sent.toString(), 2, (sent.path("content").path("files") as ArrayNode).size())

        // the member sends a photo; the parent opens it, zooms and saves it to the gallery
        val photo = store.upload("Sommerfest.jpg", "image/jpeg", DeviceMedia.jpeg(), null, false)
        store.send("u2", chatId, null, "media", null, ObjectMapper().createArrayNode().add(photo))
        activity.navController.navigate(R.id.startMessages, bundleOf("userId" to "u2", "chat_id" to chatId))
        Host.settle(2000)
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        val row = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        (row.findViewById<View>(R.id.ivImage) ?: row.findViewById<View>(R.id.ivImage1))!!.performClick()
        Host.settle(1000)
        assertEquals(R.id.imagePreviewFragment, destination())
        val screen = Host.describe(activity)
        assertTrue(screen, screen.contains("Markus"))
        val photoView = activity.findViewById<PhotoView>(R.id.photoView)!!
        photoView.setScale(2.5f)
        assertEquals(2.5f, photoView.scale, 0.01f)
        shadowOf(activity).clickMenuItem(R.id.action_save)
        // the device's DownloadManager fetches it into Pictures and reports the download complete
        val downloads = activity.getSystemService(DownloadManager::class.java)
        val id = shadowOf(downloads).requestCount - 1L
        val request = shadowOf(shadowOf(downloads).getRequest(id))
        assertTrue(request.uri.toString().endsWith("Sommerfest.jpg"))
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        Host.settle(1000)
        val saved = Host.describe(activity)
        assertTrue(saved, saved.contains(activity.getString(R.string.saved_to_gallery)))
    }

    @Test
    fun receivedPdfOpensInThePdfViewer() {
        val chatId = openConversation()
        val pdf = store.upload("Elternbrief.pdf", "application/pdf", "%PDF-1.4\n%%EOF\n".toByteArray(), null, false)
        store.send("u2", chatId, null, "file", null, ObjectMapper().createArrayNode().add(pdf))
        activity.navController.navigate(R.id.startMessages, bundleOf("userId" to "u2", "chat_id" to chatId))
        Host.settle(2000)
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        val row = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        row.performClick()
        Host.settle(2000)
        assertEquals(R.id.pdfViewerFrag, destination())
        assertTrue(activity.findViewById<PDFView>(R.id.pdfView)!!.pageCount >= 1)
    }
}
