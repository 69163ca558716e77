/*
 * Drives the plans screens end to end under Robolectric. Each test starts logged in through the
 * @Before method, opens a screen through the navigation drawer's menu, clicks a list row by its
 * visible text, and then checks which destination the nav controller reached and with what
 * arguments. Every click follows the same sequence: advance the system clock past the click
 * debounce, perform the click, then call Host.settle so queued work and navigation finish before
 * any assertion. Rows are matched by collecting all TextView texts under them, so a title must
 * equal one whole text line. The lunch menu test first adds entries to the server's shared store,
 * which makes the list load a second page.
 */
package plans

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.ka802800048782.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp.Host
import java.io.File
import java.time.Duration

/** The plans' jobs from the launcher, logged in as the stand-in's parent: lunch menu, timetable, substitution plan, contacts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlansJobsTest {
    /**
     * Set anew before each test by logIn; every helper reads its views and the nav controller from
     * it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun logIn() {
        // The cast fails with ClassCastException, before any test body runs, if the logged-in
        // start yields another activity type.
        activity = Host.startLoggedIn("parent@example.org", "parent123") as MainActivity
    }

    /** Picks the drawer entry, as the user does. */
    private fun drawer(item: Int) {
        val menu = activity.requireViewById<NavigationView>(R.id.navView).menu
        // Checking visibility first makes a hidden entry fail the test, because
        // performIdentifierAction runs the item's action whether or not the item is shown.
        assertTrue(menu.findItem(item).isVisible)
        menu.performIdentifierAction(item, 0)
        // The 1500 ms of settling lets the drawer's navigation and the new screen's first load
        // complete.
        Host.settle(1500)
    }

    /**
     * Only attached children are returned, meaning the rows currently laid out rather than every
     * adapter item, so a row scrolled out of view is never found.
     */
    private fun rows(id: Int): List<View> = activity.requireViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map(list::getChildAt) }

    /** Clicks the row showing [title] (debounced on the app's clock, so a moment passes first). */
    private fun clickRow(list: Int, title: String, wait: Long = 2000) {
        // Moving the clock 600 ms forward keeps this click from being swallowed by the debounce
        // that follows the previous click.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        // first throws NoSuchElementException when no laid-out row has a line exactly equal to
        // title. Whole-line matching keeps "Vertretungsplan" from matching the row titled
        // "Vertretungsplan online".
        rows(list).first { texts(it).lines().contains(title) }.performClick()
        Host.settle(wait)
    }

    /**
     * Walks the view tree depth-first. Each TextView adds its text plus a newline and other leaf
     * views add nothing. A row with a title and a date TextView therefore yields "title\ndate\n",
     * whose lines() are the two texts and a trailing empty string.
     */
    private fun texts(view: View): String = if (view is TextView) view.text.toString() + "\n" else if (view is android.view.ViewGroup) (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) } else ""

    /**
     * Uses the same debounce-then-settle sequence as clickRow, but looks the view up by id and
     * settles for a shorter 800 ms.
     */
    private fun click(id: Int) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        activity.requireViewById<View>(id).performClick()
        Host.settle(800)
    }

    /** The PDF viewer shows a downloaded, non-empty file. */
    private fun assertPdfShown() {
        assertEquals(R.id.pdfViewerFrag, activity.navController.currentDestination?.id)
        // The path is read from the back stack entry's "filePath" argument, and the !! operators
        // fail the test if it is absent. File.length() returns 0 for a missing file, so this also
        // proves the download wrote something.
        assertTrue(File(activity.navController.currentBackStackEntry!!.arguments!!.getString("filePath")!!).length() > 0)
    }

    @Test
    fun lunchMenuPlanOpensAsPdf() {
        // 20 more plans: the list's second page (20 a page) holds the last two
        val plans = server.StandInServer.sharedStore()!!.data.withArray("foodplans")
        // Adds 20 lunch plans, each with an id, an association, a title and a date range, before
        // the screen opens so that its first load already sees them.
        for (week in 1..20) plans.addObject().put("id", "fw$week").put("_assoc", "a1").put("title", "Speiseplan Woche $week").put("start", "2020-01-01").put("end", "2020-01-05")
        drawer(R.id.lunchMenuFrag)
        // This click happens while only the first page is loaded, so the row it uses must be among
        // the first 20.
        clickRow(R.id.lorvaTraList, "Speiseplan nächste Woche")
        assertPdfShown()
        activity.navController.navigateUp()
        Host.settle(1000)
        val list = activity.requireViewById<RecyclerView>(R.id.lorvaTraList)
        // Scrolls to the last bound item twice, settling after each scroll, so the list can
        // request and bind the next page before the count is read.
        repeat(2) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            Host.settle(1500)
        }
        // The in-code comment gives 20 items per page with the second page holding the last two,
        // so 22 items are expected in total.
        assertEquals(22, list.adapter!!.itemCount)
        // Because rows() only sees laid-out children, this also proves the scroll brought the last
        // page's row into view.
        assertTrue(rows(R.id.lorvaTraList).any { texts(it).lines().contains("Speiseplan Woche 20") })
    }

    @Test
    fun timetableEntryOpensAsPdf() {
        drawer(R.id.timetableFragment)
        clickRow(R.id.list, "Wochenplan Bären")
        assertPdfShown()
    }

    @Test
    fun substitutionPlanOpensPdfAndLinks() {
        drawer(R.id.substitutionPlanFrag)
        clickRow(R.id.welviRaList, "Vertretungsplan online")
        assertEquals(R.id.webViewerFragment, activity.navController.currentDestination?.id)
        // The web viewer receives the link's address as its "url" navigation argument rather than
        // downloading a file.
        assertEquals("https://vertretung.example/kita", activity.navController.currentBackStackEntry!!.arguments!!.getString("url"))
        activity.navController.navigateUp()
        Host.settle(1000)
        // Whole-line matching picks the PDF row here and not the "online" row clicked earlier.
        clickRow(R.id.welviRaList, "Vertretungsplan")
        assertPdfShown()
    }

    /** The confirmation dialog's positive button (its title reads the same as the button). */
    private fun confirm() = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

    /** The device has a phone and a mail app (the intents' receivers). */
    private fun installPhoneAndMail() {
        // One activity registers filters for all three intents, so resolving any of them finds a
        // receiver.
        val app = android.content.ComponentName("org.example.device", "org.example.device.PhoneAndMail")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(app)
            // Each filter needs CATEGORY_DEFAULT, because implicit intents started through
            // startActivity only match filters that declare it.
            addIntentFilterForActivity(app, android.content.IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
            addIntentFilterForActivity(app, android.content.IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
            // The SEND filter is matched on the text/html type rather than on a data scheme.
            addIntentFilterForActivity(app, android.content.IntentFilter(Intent.ACTION_SEND, "text/html").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    @Test
    fun contactsSearchAndDetailsCallMailCopy() {
        installPhoneAndMail()
        drawer(R.id.contactListFragment)
        // Host.describe returns the screen's text, and the office entry must appear in the
        // unfiltered contact list.
        assertTrue(Host.describe(activity).contains("Kita-Büro"))
        val search = activity.requireViewById<MaterialToolbar>(R.id.footer).menu.findItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("Klein", false)
        // Idling one second of main-looper time runs any filtering that the query posted with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Exactly one row must remain, and it must show the searched contact's name.
        assertEquals(listOf("Markus Klein"), rows(R.id.contactList).map { it.requireViewById<TextView>(R.id.tvContactName).text.toString() })
        clickRow(R.id.contactList, "Markus Klein", 1000)
        assertEquals("Markus Klein", activity.requireViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("Gruppenleitung Bären", activity.requireViewById<TextView>(R.id.tvPosition).text.toString())
        for (row in listOf(R.id.cdvMobilePhone, R.id.cdvEmail)) {
            val icon = activity.requireViewById<View>(row).findViewById<android.widget.ImageView>(R.id.ivIcon)!!
            // The icon must be visible up its whole view tree and have a drawable with a positive
            // intrinsic width.
            assertTrue(icon.isShown && icon.drawable != null && icon.drawable.intrinsicWidth > 0)
        }
        click(R.id.btnPhone)
        // The call and the mail action each start only after confirm() presses the dialog's
        // positive button.
        confirm()
        Host.settle(300)
        // nextStartedActivity removes the intent from the shadow's queue, so the mail check that
        // follows reads the next one.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+49 170 7654321", dial.dataString)
        click(R.id.btnEmail)
        confirm()
        Host.settle(300)
        assertEquals("mailto:m.klein@kita.example", shadowOf(activity).nextStartedActivity.dataString)
        // The clock moves forward again, because this click bypasses the click() helper.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        // Tapping the e-mail text copies the address; the clipboard's first item is then compared
        // with it.
        activity.requireViewById<com.evrono.infoapps.ui.views.ContactDetailsView>(R.id.cdvEmail).textTv!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("m.klein@kita.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
