/*
 * Robolectric tests that drive the messaging screen from the launcher and check both the screen
 * and the shared server store. openConversation sets up each test in a fixed order: it points the
 * host at the server, installs the DeviceMedia provider with a given number of JPEGs and seeds a
 * chat. It then builds and logs in the activity, registers the activity's resolver with
 * DeviceMedia and taps the chat row. DeviceMedia keeps its items in a companion list shared across
 * the test, and every add writes a file and registers stream suppliers on each known resolver, so
 * files added mid-test stay readable. Tests then work the attachment keyboard, camera, image
 * picker, image preview, download and PDF screens, and lastMessage polls the store for what was
 * sent.
 */
package media

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.ka802800048782.R
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.github.barteksc.pdfviewer.PDFView
import com.github.chrisbanes.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import server.StandInServer
import start.StartApp.Host
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.file.Files
import java.time.Duration

/**
 * The messenger's media jobs from the launcher: the parent logs in and opens the conversation with the seeded member
 * (Markus Klein, u2), then picks, previews and sends images and PDFs; the stand-in keeps what arrives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaJobsTest {

    /** The device's MediaStore (Robolectric has none): photos and documents as files, newest first. */
    class DeviceMedia : ContentProvider() {
        /**
         * One row of the fake media store: id is its 1-based position in items, and file holds its
         * bytes on disk.
         */
        class Item(val id: Long, val name: String, val mime: String, val file: File)

        /**
         * Returning true lets Robolectric's setupContentProvider treat the provider as loaded.
         */
        override fun onCreate() = true
        /**
         * Matches the URI's last path segment against the id, so an image URI and a files URI with
         * the same id resolve to the same item; null when nothing matches.
         */
        private fun item(uri: Uri) = items.firstOrNull { uri.lastPathSegment == it.id.toString() }
        override fun getType(uri: Uri) = item(uri)?.mime
        /**
         * Paged variant: offset and limit come from ContentResolver's QUERY_ARG_* keys, a missing
         * offset reads as 0 and a missing limit as Int.MAX_VALUE, and a null Bundle returns every
         * row.
         */
        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancel: CancellationSignal?): Cursor {
            val offset = queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET) ?: 0
            val limit = queryArgs?.getInt(ContentResolver.QUERY_ARG_LIMIT, Int.MAX_VALUE) ?: Int.MAX_VALUE
            return query(uri, projection, null, null, null, offset, limit)
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            query(uri, projection, selection, args, sort, 0, Int.MAX_VALUE)
        private fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?, offset: Int, limit: Int): Cursor {
            // Without a projection these four columns are filled; any other requested column is
            // filled with null.
            val columns = projection ?: arrayOf("_id", "_display_name", "_size", "mime_type")
            val cursor = MatrixCursor(columns)
            // An id URI yields that one item whatever its type; any other URI lists only images,
            // newest first because items are appended, then skips offset and takes limit. Example:
            // with 7 photos, offset 2 and limit 3 yield ids 5, 4 and 3.
            val rows = item(uri)?.let { listOf(it) } ?: items.filter { it.mime.startsWith("image/") }.reversed().drop(offset).take(limit)
            for (r in rows) cursor.addRow(columns.map {
                when (it) { "_id" -> r.id; "_display_name" -> r.name; "_size" -> r.file.length(); "mime_type" -> r.mime; else -> null }
            })
            return cursor
        }
        /**
         * Registers an empty JPEG under the given display name and returns its URI; its bytes
         * arrive later through the output stream supplier that add registers, as takePhoto writes
         * them. A null values bundle throws.
         */
        override fun insert(uri: Uri, values: ContentValues?) = add(values!!.getAsString("_display_name"), "image/jpeg", ByteArray(0))
        /**
         * Throws for an unknown id, since item returns null.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(item(uri)!!.file, ParcelFileDescriptor.parseMode(mode))
        /**
         * Updates and deletes change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Shared by every provider instance and the tests; install clears it.
             */
            val items = ArrayList<Item>()
            /**
             * Resolvers that receive stream suppliers for each item added later.
             */
            val resolvers = ArrayList<ContentResolver>()
            /**
             * Created once when the class loads; file names are prefixed with the id, so two items
             * with the same name never share a file (for example "3-IMG_2.jpg").
             */
            val dir: File = Files.createTempDirectory("device-media").toFile()

            fun add(name: String, mime: String, bytes: ByteArray): Uri {
                // The id is the list size plus one before the append, so ids run 1..n in insertion
                // order; install(3) creates IMG_0 to IMG_2 with ids 1 to 3.
                val item = Item(items.size + 1L, name, mime, File(dir, "${items.size + 1}-$name").apply { writeBytes(bytes) })
                items += item
                // Resolvers registered earlier get suppliers for the new item too, which is how
                // PDFs added after the activity started can be opened.
                resolvers.forEach { streams(it, item) }
                // Images go under the MediaStore images collection and everything else under the
                // "external" files collection; streams builds URIs by the same rule, so the
                // returned URI matches a registered supplier.
                val collection = if (mime.startsWith("image/")) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Files.getContentUri("external")
                return ContentUris.withAppendedId(collection, item.id)
            }

            /** Its files' streams (the JVM gives Robolectric's file descriptors no access to java.io). */
            fun streams(resolver: ContentResolver, item: Item? = null) {
                // Without an item the resolver joins the list for future adds and gets suppliers
                // for all current items; with an item only that item is covered and the list is
                // left unchanged.
                if (item == null) resolvers += resolver
                for (i in item?.let { listOf(it) } ?: items) {
                    val uri = ContentUris.withAppendedId(if (i.mime.startsWith("image/")) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Files.getContentUri("external"), i.id)
                    // Each open creates a fresh stream; the output stream truncates the file, so a
                    // written photo replaces the empty one insert created.
                    shadowOf(resolver).registerInputStreamSupplier(uri) { FileInputStream(i.file) }
                    shadowOf(resolver).registerOutputStreamSupplier(uri) { FileOutputStream(i.file) }
                }
            }

            /** The provider in place of the device's, with [photos] photos and read access to them. */
            fun install(photos: Int) {
                // Grants image and storage read permissions and audio recording so the app skips
                // its permission prompts.
                val app = RuntimeEnvironment.getApplication()
                shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                // Clears items and resolvers and then registers the application resolver before
                // any photo is added, so each photo's suppliers land on it.
                items.clear()
                resolvers.clear()
                streams(app.contentResolver)
                // Registers the provider under the "media" authority, the one MediaStore URIs use,
                // so the app's MediaStore queries reach it.
                Robolectric.setupContentProvider(DeviceMedia::class.java, "media")
                repeat(photos) { add("IMG_$it.jpg", "image/jpeg", jpeg()) }
            }

            /**
             * A blank 64×48 bitmap compressed as JPEG at quality 90, which gives real, decodable
             * image bytes.
             */
            fun jpeg(): ByteArray = ByteArrayOutputStream().also {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }.toByteArray()
        }
    }

    /**
     * The store the test server shares; the !! fails at once if no server is running.
     */
    private val store get() = StandInServer.sharedStore()!!
    private lateinit var activity: MainActivity
    /**
     * Stays null until openConversation builds the activity, so closeApp does nothing for a test
     * that never got that far.
     */
    private var launched: ActivityController<out Activity>? = null

    @After
    fun closeApp() {
        // Pauses, stops and destroys the activity so the next test starts with a fresh one.
        launched?.pause()?.stop()?.destroy()
    }

    /** Launcher, login as the parent, the chat list as the drawer opens it, then a tap on the chat with the member. */
    private fun openConversation(photos: Int = 0, seed: (String) -> Unit = {}): String {
        Host.pointAtStandInServer()
        Host.prepareDevice()
        DeviceMedia.install(photos)
        // the member writes first, so the parent finds the chat in the list
        val chatId = store.send("u2", null, "u1", "text", "Hallo Anna", null).path("chat_id").asText()
        seed(chatId)
        launched = Robolectric.buildActivity(Host.launcher()).setup()
        activity = launched!!.get() as MainActivity
        // The activity's resolver gets its own suppliers, since only the application's was
        // registered by install.
        DeviceMedia.streams(activity.contentResolver)
        Host.settle(1500)
        Host.login(activity, "parent@example.org", "parent123")
        activity.navController.navigate(R.id.chatFragment)
        Host.settle(1000)
        // Clicks are debounced on the app's clock, so time moves 600 ms before the tap is counted.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        // Finds the TextView showing the member's name, then climbs to the list's direct child,
        // the row that carries the click handler.
        var name: View = find(activity.findViewById(R.id.list)!!) { it is TextView && it.text == "Markus Klein" }!!
        while (name.parent !is RecyclerView) name = name.parent as View
        name.performClick()
        Host.settle(2000)
        assertEquals(R.id.messagesFragment, destination())
        return chatId
    }

    /**
     * Depth-first, parent before children; returns the first view that matches, or null. A view
     * that is not a ViewGroup is checked only itself.
     */
    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** The row of the conversation at [position] (from the end when negative), scrolled to. */
    private fun row(position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // A negative position counts from the end: with 10 items, -1 gives 9 and -2 gives 8.
        val at = if (position < 0) list.adapter!!.itemCount + position else position
        list.scrollToPosition(at)
        Host.settle(300)
        // Scrolling and then settling lets the holder be laid out; the !! fails if the row was not
        // bound.
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /** Waits until [image] shows a loaded picture (not its placeholder). */
    private fun loaded(image: ImageView): Boolean {
        // Polls up to 50 times with 200 ms settles, about 10 s of app time; a BitmapDrawable means
        // the loader has replaced the placeholder.
        repeat(50) { if (image.drawable is BitmapDrawable) return true; Host.settle(200) }
        return false
    }

    /** The camera app: it writes a photo where the app asked and answers OK. */
    private fun takePhoto() {
        // The newest activity started for a result must be the camera capture intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        val photo = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes a JPEG into the URI the app gave in EXTRA_OUTPUT, which works because DeviceMedia
        // registered a supplier for that URI.
        RuntimeEnvironment.getApplication().contentResolver.openOutputStream(photo)!!.use { it.write(DeviceMedia.jpeg()) }
        // RESULT_OK with no data, because the photo already sits at the output URI.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        Host.settle(1000)
    }

    private fun click(id: Int) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        activity.findViewById<View>(id)!!.performClick()
        Host.settle(800)
    }

    /**
     * The id of the current navigation destination; the !! requires the app to have one.
     */
    private fun destination() = activity.navController.currentDestination!!.id

    /** The newest message of the chat as the stand-in stores it, once one of [type] from the parent arrived (or after ~10 s). */
    private fun lastMessage(chatId: String, type: String): JsonNode? {
        repeat(50) {
            // Asks for one message at offset 0 as u1, the newest one; path(0) on an empty answer
            // gives a missing node, so the type check fails and it waits again.
            val m = store.messages("u1", chatId, 1, 0).path(0)
            if (m.path("type").asText() == type && m.path("sender_id").asText() == "u1") return m
            Host.settle(200)
        }
        return null
    }

    /** Answers the activity the app started for a result (camera, document picker) as the system app does. */
    private fun answer(data: Intent?): Intent {
        // Answers only the most recent activity started for a result and returns its intent so the
        // caller can check the action.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        Host.settle(1000)
        return started.intent
    }

    @Test
    fun pdfIsPreviewedRefusedPastFiveMegabytesAndSentAsFile() {
        val chatId = openConversation()
        // One byte over 5 MiB: 5 × 1024 × 1024 + 1 = 5,242,881 bytes, just past the size the
        // preview refuses.
        val big = DeviceMedia.add("Scan.pdf", "application/pdf", ByteArray(5 * 1024 * 1024 + 1))
        // A minimal PDF with one page object, enough for the viewer to report a page.
        val letter = DeviceMedia.add("Anmeldung.pdf", "application/pdf", "%PDF-1.4\n1 0 obj<</Type /Page>>endobj\n%%EOF\n".toByteArray())
        click(R.id.btnFileAttachment)
        click(R.id.btnKeyboardFile)
        // The document picker's request must be ACTION_OPEN_DOCUMENT; it is answered with the
        // oversized file's URI.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, answer(Intent().setData(big)).action)
        assertEquals(R.id.pdfPreviewFragment, destination())
        // A refused file opens the preview without its upload button and with the size message on
        // screen.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnUpload)!!.visibility)
        val refused = Host.describe(activity)
        assertTrue(refused, refused.contains(activity.getString(R.string.file_size_too_big)))
        // Back to the conversation before the second, valid attempt.
        activity.onBackPressedDispatcher.onBackPressed()
        Host.settle(800)

        click(R.id.btnFileAttachment)
        click(R.id.btnKeyboardFile)
        answer(Intent().setData(letter))
        val screen = Host.describe(activity)
        assertTrue(screen, screen.contains(activity.getString(R.string.file_share_disclaimer)))
        // The preview's viewer has parsed at least one page.
        assertTrue(activity.findViewById<PDFView>(R.id.pdfView)!!.pageCount >= 1)
        click(R.id.btnUpload)
        Host.settle(1500)
        assertEquals(R.id.messagesFragment, destination())
        // The stored message keeps the picked file's display name at content.files[0].name.
        assertEquals("Anmeldung.pdf", lastMessage(chatId, "file")!!.path("content").path("files").path(0).path("name").asText())
    }

    @Test
    fun messageInputAndAttachmentKeyboardInTheConversation() {
        val chatId = openConversation(photos = 3)
        // with text the input offers send only; without, the microphone and the attachment button
        val text = activity.findViewById<EditText>(R.id.etMessage)!!
        // Typing text hides the record and attachment buttons; clearing it brings the record
        // button back.
        text.setText("Bis morgen!")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnRecord)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnFileAttachment)!!.visibility)
        text.setText("")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnRecord)!!.visibility)
        // the keyboard opens in place of the soft keyboard with the device's recent photos; one tap previews one
        click(R.id.btnFileAttachment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.filePicker)!!.visibility)
        val photos = activity.findViewById<RecyclerView>(R.id.rvKeyboardImages)!!
        // The keyboard lists the three installed photos.
        assertEquals(3, photos.adapter!!.itemCount)
        // the keyboard's camera and the input's camera take the same path: a photo, its preview, sent as media
        click(R.id.btnKeyboardCamera)
        takePhoto()
        assertEquals(R.id.imagePreviewFragment, destination())
        activity.onBackPressedDispatcher.onBackPressed()
        Host.settle(800)
        // The input's own camera gives a preview with the one new photo, which upload sends as a
        // media message with one file.
        click(R.id.btnCameraAttachment)
        takePhoto()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.vpImages)!!.adapter!!.itemCount)
        click(R.id.btnUpload)
        assertEquals(1, lastMessage(chatId, "media")!!.path("content").path("files").size())
        click(R.id.btnFileAttachment)
        // Tapping the keyboard's first photo opens the preview holding that single image.
        activity.findViewById<RecyclerView>(R.id.rvKeyboardImages)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.settle(800)
        assertEquals(R.id.imagePreviewFragment, destination())
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.vpImages)!!.adapter!!.itemCount)
    }

    @Test
    fun imagePickerShowsRecentImagesUpToFiveAndTakesPhotos() {
        // Seven photos installed: the grid shows all seven, and only selection is capped.
        openConversation(photos = 7)
        click(R.id.btnFileAttachment)
        click(R.id.btnKeyboardGallery)
        assertEquals(R.id.imagePickerFragment, destination())
        val grid = activity.findViewById<RecyclerView>(R.id.rvRecentImages)!!
        assertEquals(7, grid.adapter!!.itemCount)
        // Six taps on positions 0 to 5; the limit stops at five, so the sixth is refused.
        for (i in 0 until 6) grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        Host.settle(500)
        // the sixth is refused with its message
        val screen = Host.describe(activity)
        assertTrue(screen, screen.contains(activity.getString(R.string.images_max_count_error, 5)))
        // The counter stays at 5 after the refusal.
        assertEquals("5", activity.findViewById<TextView>(R.id.tvCounter)!!.text.toString())
        // one less, then a photo from the camera: the app writes it where the picker asked, and it joins the five
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        click(R.id.btnCamera)
        takePhoto()
        click(R.id.btnCounter)
        assertEquals(R.id.imagePreviewFragment, destination())
        assertEquals(5, activity.findViewById<ViewPager2>(R.id.vpImages)!!.adapter!!.itemCount)
    }

    @Test
    fun imagePreviewSendsImagesAndShowsReceivedOnesZoomedAndSaved() {
        // Before the app loads, the member uploads a photo and sends it into the chat as a media
        // message.
        val chatId = openConversation(photos = 3) {
            // the member has sent a photo before
            val photo = store.upload("Sommerfest.jpg", "image/jpeg", DeviceMedia.jpeg(), null, false)
            // The message's files array holds the node the upload returned.
            store.send("u2", it, null, "media", null, ObjectMapper().createArrayNode().add(photo))
        }
        click(R.id.btnFileAttachment)
        click(R.id.btnKeyboardGallery)
        val grid = activity.findViewById<RecyclerView>(R.id.rvRecentImages)!!
        // Picks the first three grid items; the provider lists newest first, and the assertion
        // below expects IMG_1 in front once the first pick is removed.
        for (i in 0 until 3) grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        click(R.id.btnCounter)
        // three pages, and a strip of three thumbnails and the "add" tile
        assertEquals(3, activity.findViewById<ViewPager2>(R.id.vpImages)!!.adapter!!.itemCount)
        // The strip holds three thumbnails plus the "add" tile, four items.
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.rvImages)!!.adapter!!.itemCount)
        // the "add" tile opens the picker; back from it, the pager still shows the three
        activity.findViewById<RecyclerView>(R.id.rvImages)!!.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        Host.settle(800)
        assertEquals(R.id.imagePickerFragment, destination())
        activity.onBackPressedDispatcher.onBackPressed()
        Host.settle(800)
        val pager = activity.findViewById<ViewPager2>(R.id.vpImages)!!
        assertEquals(3, pager.adapter?.itemCount)
        // each page looked at, then the first image removed from the strip: two pages, the first showing the second pick
        val strip = activity.findViewById<RecyclerView>(R.id.rvImages)!!
        // Visits pages 1, 2 and then 0, so the first thumbnail is selected again before its delete
        // icon is tapped.
        for (i in listOf(1, 2, 0)) { strip.findViewHolderForAdapterPosition(i)!!.itemView.performClick(); Host.settle(300) }
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        strip.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDelete)!!.performClick()
        Host.settle(800)
        assertEquals(R.id.imagePreviewFragment, destination())
        assertEquals(2, pager.adapter!!.itemCount)
        // The strip now holds two thumbnails plus the "add" tile.
        assertEquals(3, strip.adapter!!.itemCount)
        assertEquals("IMG_1.jpg", activity.findViewById<PhotoView>(R.id.photoView)!!.contentDescription)
        click(R.id.btnUpload)
        Host.settle(1500)
        assertEquals(R.id.messagesFragment, destination())
        val sent = lastMessage(chatId, "media")!!
        assertEquals(sent.toString(), 2, (sent.path("content").path("files") as ArrayNode).size())
        // the conversation shows the sent row with both images
        Host.settle(1000)
        // The last row is the sent message, with its two image views.
        assertTrue(loaded(row(-1).findViewById(R.id.ivImage1)!!) && loaded(row(-1).findViewById(R.id.ivImage2)!!))

        // the parent opens the member's photo, zooms and saves it to the gallery
        val received = row(-2).findViewById<ImageView>(R.id.ivImage)!!
        assertTrue(loaded(received))
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        received.performClick()
        Host.settle(1000)
        assertEquals(R.id.imagePreviewFragment, destination())
        val screen = Host.describe(activity)
        // The preview of a received photo shows the sender's name.
        assertTrue(screen, screen.contains("Markus"))
        val photoView = activity.findViewById<PhotoView>(R.id.photoView)!!
        assertTrue(loaded(photoView))
        // A double tap at the centre: down at 0, up at 50, down at 150, up at 200 ms. The down
        // time t + at - at % 150 gives t for the first pair and t + 150 for the second, so each
        // pair shares its own gesture start.
        val t = SystemClock.uptimeMillis()
        for ((at, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP))
            photoView.dispatchTouchEvent(MotionEvent.obtain(t + at - at % 150, t + at, action, photoView.width / 2f, photoView.height / 2f, 0))
        // The double tap must leave the photo at twice its size.
        assertEquals(2f, photoView.scale, 0.01f)
        shadowOf(activity).clickMenuItem(R.id.action_save)
        // the device's DownloadManager fetches it into Pictures and reports the download complete
        val downloads = activity.getSystemService(DownloadManager::class.java)
        // The shadow numbers its requests from zero, so the newest request is requestCount - 1.
        val id = shadowOf(downloads).requestCount - 1L
        val request = shadowOf(shadowOf(downloads).getRequest(id))
        assertTrue(request.uri.toString().endsWith("Sommerfest.jpg"))
        // Marks the download successful and broadcasts completion as the system would, which makes
        // the app report the save.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        Host.settle(1000)
        val saved = Host.describe(activity)
        assertTrue(saved, saved.contains(activity.getString(R.string.saved_to_gallery)))
    }

    @Test
    fun receivedPdfOpensInThePdfViewer() {
        // Before the app loads, the member uploads a PDF and sends it into the chat as a file
        // message.
        openConversation {
            val pdf = store.upload("Elternbrief.pdf", "application/pdf", "%PDF-1.4\n1 0 obj<</Type /Page>>endobj\n%%EOF\n".toByteArray(), null, false)
            store.send("u2", it, null, "file", null, ObjectMapper().createArrayNode().add(pdf))
        }
        // Finds the text with the file's name and climbs to its row, which carries the click
        // handler.
        var row: View = find(activity.findViewById(R.id.list)!!) { it is TextView && it.text == "Elternbrief.pdf" }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        row.performClick()
        // the file is fetched first
        repeat(50) { if (destination() != R.id.pdfViewerFrag) Host.settle(200) }
        assertEquals(Host.describe(activity), R.id.pdfViewerFrag, destination())
        // The viewer has parsed at least one page of the fetched file.
        assertTrue(activity.findViewById<PDFView>(R.id.pdfView)!!.pageCount >= 1)
    }
}
