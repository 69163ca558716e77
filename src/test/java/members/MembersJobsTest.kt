/*
 * Robolectric tests for the member screens reached from the navigation drawer after logging in as
 * the parent: the member list, the child profile and its avatar, absences in calendar and list
 * form, and lunch and pickup times. The helpers wrap every tap in a 600 ms clock advance, because
 * clicks are debounced, followed by a settle. Lists are read from a RecyclerView's attached
 * children, and dialogs are reached through ShadowDialog's latest dialog. Tests seed or read the
 * shared store's JSON directly and check both that and the screen through Host.describe. logIn
 * gives each test a fresh logged-in activity.
 */
package members

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.DayViewHolder
import app.util.DateFormatter
import com.canhub.cropper.CropImage
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment
import com.evrono.ka802800048782.R
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.DayOwner
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import server.StandInStore
import start.StartApp.Host
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth

/** The members' jobs from the launcher, logged in as the stand-in's parent: members, child profile, absences, lunch/pickup. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class MembersJobsTest {
    private lateinit var activity: MainActivity

    @Before
    fun logIn() {
        // The cast fails if the login does not end on the main activity.
        activity = Host.startLoggedIn("parent@example.org", "parent123") as MainActivity
    }

    /** Picks the drawer entry, as the user does. */
    private fun drawer(item: Int) {
        val menu = activity.requireViewById<NavigationView>(R.id.navView).menu
        // The failure message carries the screen and the session preferences to show why the entry
        // is hidden.
        assertTrue(Host.describe(activity) + activity.getSharedPreferences("session", 0).all, menu.findItem(item).isVisible)
        // performIdentifierAction runs the item's handler as a tap would.
        menu.performIdentifierAction(item, 0)
        Host.settle(1500)
    }

    /**
     * Only attached children, so these are the rows on screen in layout order, not the adapter's
     * full contents.
     */
    private fun rows(id: Int): List<View> = activity.requireViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map(list::getChildAt) }

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    /**
     * view scopes the lookup to a row, dialog or sheet (by default the whole window); wait is how
     * long the app settles after the tap.
     */
    private fun click(id: Int, view: View? = null, wait: Long = 1500) {
        clock()
        (view ?: activity.window.decorView).findViewById<View>(id)!!.performClick()
        Host.settle(wait)
    }

    /** Clicks are debounced on the app's clock: the user's next tap comes a moment later. */
    private fun clock() = org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600))

    /**
     * The newest fragment in the nav host's child manager, such as the absence sheet just opened.
     */
    private fun top(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.host_main_fragment)!!.childFragmentManager.fragments.last()

    private fun store(): StandInStore = StandInServer.sharedStore()!!

    /**
     * Descriptions of all stored absences in store order.
     */
    private fun absences(): List<String> = store().data.withArray("absences").map { it.path("description").asText() }

    /**
     * The first absence with that description; it throws if there is none.
     */
    private fun absence(description: String) = store().data.withArray("absences").first { it.path("description").asText() == description }

    private fun openChild(row: Int) {
        drawer(R.id.memberFrag)
        // row indexes the rows on screen, so 0 is the first child shown.
        rows(R.id.list)[row].performClick()
        Host.settle(1000)
    }

    private fun openAbsences() {
        openChild(0)
        click(R.id.childProfileBtnAbsent)
        assertEquals(R.id.absentFrag, activity.navController.currentDestination?.id)
    }

    /** Picks a date in the date picker the field opens, and confirms it. */
    private fun pickDate(field: View, date: LocalDate) {
        clock()
        field.performClick()
        Host.settle(300)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, hence monthValue - 1.
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle(300)
    }

    /** The list view of the absences (all entries, each with its menu). */
    private fun listView() {
        // Toggles only when the calendar is showing, so calling it while the list is shown changes
        // nothing.
        if (activity.findViewById<View>(R.id.calendarContainer)!!.visibility == View.VISIBLE) click(R.id.toggleViewType)
    }

    /** Picks [action] in the menu of the listed absence [text]. */
    private fun rowMenu(text: String, action: Int) {
        listView()
        // The first on-screen row whose body contains the text; rows scrolled out of view are not
        // found.
        val row = rows(R.id.list).first { it.findViewById<TextView>(R.id.tvBody)?.text?.contains(text) == true }
        click(R.id.ibtnMenu, row, 500)
        // The menu opens as a bottom sheet, whose row is found by its label text.
        answerRow(activity.getString(action))
        Host.settle(500)
    }

    /** Taps expand/collapse and lets the height animation run: the calendar is [rows] day cells high, its page as many rows. */
    private fun expand(calendar: CalendarView, rows: Int) {
        click(R.id.btnExpand)
        // Idling the main looper for 500 ms lets the height animation finish before measuring.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Host.settle(300)
        // With rows = 6 the calendar is six day heights tall; a page with a single child means the
        // calendar is collapsed to one week.
        assertEquals(rows, calendar.maxRowCount)
        assertEquals(rows * calendar.daySize.height, calendar.height)
        val page = calendar.getChildAt(0) as android.view.ViewGroup
        assertEquals(rows == 1, page.childCount == 1)
        // what the user sees: the month's last week drawn inside the calendar at its full height
        val week = page.getChildAt(page.childCount - 1)
        assertEquals(calendar.daySize.height, week.height)
        assertTrue(page.top + week.bottom <= calendar.height)
        // The expand icon's level is 0 when collapsed to one row and 1 when expanded.
        assertEquals(if (rows == 1) 0 else 1, activity.requireViewById<com.google.android.material.button.MaterialButton>(R.id.btnExpand).icon!!.level)
    }

    /** The dots of [date]'s cell in the calendar's page. */
    private fun dots(calendar: CalendarView, date: LocalDate) = (0 until calendar.childCount).map { calendar.getChildAt(it) as android.view.ViewGroup }
        .flatMap { page -> (0 until page.childCount).map { page.getChildAt(it) as android.view.ViewGroup } }
        .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it).getTag(calendar.dayViewResource) as DayViewHolder } }
        .first { it.day?.date == date && it.day?.owner == DayOwner.THIS_MONTH }.dotsContainer

    /** Taps the row labelled [label] of the bottom-sheet dialog on top. */
    private fun answerRow(label: String) {
        // Depth-first search for a TextView whose text equals the label exactly.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == label) view
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // Climbs from the label to the nearest clickable ancestor, the row that handles the tap.
        while (!row.isClickable) row = row.parent as View
        clock()
        row.performClick()
        Host.settle(300)
    }

    @Test
    fun membersListShowsTheTwoChildren() {
        drawer(R.id.memberFrag)
        // Both children appear, in this order.
        assertEquals(listOf("Lena Berger", "Paul Berger"), rows(R.id.list).map { it.requireViewById<TextView>(R.id.tvName).text.toString() })
    }

    @Test
    fun childProfileShowsTheChildAndTakesANewAvatar() {
        openChild(0)
        assertEquals(R.id.childProfileFragment, activity.navController.currentDestination?.id)
        assertEquals("Lena Berger", text(R.id.childProfileTvName))
        assertEquals("Bären", text(R.id.childProfileTvGroups))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.childProfileBtnAbsent).visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.childProfileBtnPickUp).visibility)
        // The picker's camera takes a photo; the cropper hands back the cropped file (the device's part).
        click(R.id.childProfileBtnEditAvatar)
        assertEquals(R.id.imagePickerFragment, activity.navController.currentDestination?.id)
        click(R.id.btnCamera)
        val camera = shadowOf(activity).nextStartedActivityForResult
        // The camera is answered with an empty Intent; the cropper is started next.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        Host.settle(1000)
        assertEquals(R.id.childProfileFragment, activity.navController.currentDestination?.id)
        val crop = shadowOf(activity).nextStartedActivityForResult
        val cropped = File(activity.cacheDir, "cropped.jpg")
        cropped.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The cropper's result carries the cropped file's URI, which the app uploads as the new
        // avatar.
        val result = CropImage.ActivityResult(null, Uri.fromFile(cropped), null, floatArrayOf(), null, 0, null, 1)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        Host.settle(2000)
        assertTrue(Host.describe(activity), Host.describe(activity).contains(activity.getString(R.string.member_success_upload_avatar)))
        // The upload has stored a file under the child's avatar path.
        assertTrue(store().file("/avatars/members/m1") != null)
    }

    @Test
    fun childAvatarOnlyRemovedWhereTheAdminsSetIt() {
        // the drawer's association switcher: Grundschule am Park, whose admins set the avatars
        val list = activity.associationsList!!
        // Taps the first association entry and lets it load, then taps the second, which asks for
        // confirmation before switching.
        list.performItemClick(list, 0, 0L)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
        Host.settle(3000)
        list.performItemClick(list, 1, 0L)
        assertTrue(Host.answerDialog(activity.getString(R.string.global_switch)))
        Host.settle(2000)
        openChild(0)
        Host.settle(1000)
        assertEquals("Klasse 2a", text(R.id.childProfileTvGroups))
        // the child's avatar as the server serves it (a red picture), not the initials
        val avatar = (activity.requireViewById<android.widget.ImageView>(R.id.childProfileCivAvatar).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // The centre pixel must be red, which shows a served picture rather than drawn initials.
        assertEquals(android.graphics.Color.RED, avatar.getPixel(avatar.width / 2, avatar.height / 2))
        // a2 tells no pickup or lunch times
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.childProfileBtnPickUp).visibility)
        // In this association the edit button asks whether to remove the avatar.
        click(R.id.childProfileBtnEditAvatar, wait = 500)
        assertTrue(Host.answerDialog(activity.getString(R.string.remove)))
        Host.settle(2000)
        // After removal the store's member data for a2 shows a null avatar_url.
        assertTrue(store().members("u1", "a2", com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode()).toString().contains("\"avatar_url\":null"))
        assertTrue(Host.describe(activity).contains(activity.getString(R.string.members_remove_avatar_success)))
        // With the avatar removed, the edit button is hidden.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.childProfileBtnEditAvatar).visibility)
        // ... nor an absence's comment or reason: the form goes without them
        click(R.id.childProfileBtnAbsent)
        click(R.id.addAbsentEntry)
        val sheet = (top() as GarvoTixFragment).binding!!
        // Neither the comment nor the reason field is shown, yet the send button is already
        // enabled.
        assertFalse(sheet.absentTxtCommentContainer.isShown || sheet.absentReasonContainer.isShown)
        assertTrue(sheet.absentBtnSend.isEnabled)
    }

    @Test
    fun absencesShowTheCalendarAndListAndDeleteAnEntry() {
        // an absence over three dates that ends earlier in the day than it started
        val trip = YearMonth.now()
        store().data.withArray("absences").addObject().put("id", "s9").put("_assoc", "a1").put("_member", "m1").put("_creator", "u1")
            .put("start", "${trip.atDay(11)}T18:00:00").put("end", "${trip.atDay(13)}T08:00:00").put("whole_day", false).put("description", "Klassenfahrt").put("reason", 2)
        openAbsences()
        val calendar = activity.requireViewById<CalendarView>(R.id.calendarView)
        // Expanded to six week rows.
        expand(calendar, 6)
        // expanded on the selected month (today's), which the month picker opens on
        assertEquals(YearMonth.now(), calendar.findFirstVisibleMonth()!!.yearMonth)
        // its last date is marked too
        assertEquals(View.VISIBLE, dots(calendar, trip.atDay(13)).visibility)
        // the month picker: the month and year of the absence seeded 400 days ago
        val day = LocalDate.now().minusDays(400)
        click(R.id.tvCurrentDate)
        assertEquals(R.id.monthPickerFragment, activity.navController.currentDestination?.id)
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // The month picker is zero-based and opens on the current month.
        assertEquals(LocalDate.now().monthValue - 1, picker.findViewById<NumberPicker>(R.id.npMonths)!!.value)
        picker.findViewById<NumberPicker>(R.id.npMonths)!!.value = day.monthValue - 1
        // The year picker's value counts years from 1970, so value 0 stands for 1970.
        picker.findViewById<NumberPicker>(R.id.npYear)!!.value = day.year - 1970
        click(R.id.btnDone, picker)
        assertEquals(R.id.absentFrag, activity.navController.currentDestination?.id)
        // The header reads "formatted date, year"; case is ignored in the comparison.
        assertEquals("${DateFormatter.formatDate(day)}, ${day.year}".lowercase(), text(R.id.tvCurrentDate).lowercase())
        assertEquals(YearMonth.from(day), calendar.findFirstVisibleMonth()!!.yearMonth)
        // its day is marked, the day beside it not
        assertEquals(1, dots(calendar, day).childCount)
        assertEquals(View.VISIBLE, dots(calendar, day).visibility)
        // The neighbouring day is the day before, or the day after when the absence falls on the
        // 1st, so it stays in the same month either way.
        assertEquals(View.INVISIBLE, dots(calendar, if (day.dayOfMonth > 1) day.minusDays(1) else day.plusDays(1)).visibility)
        // Collapsed to one row before switching to the list.
        expand(calendar, 1)
        listView()
        val screen = Host.describe(activity)
        assertTrue(screen, screen.contains("Erkältung") && screen.contains("Familienfeier"))
        // Deleting asks for confirmation; afterwards the entry must be gone from both the store
        // and the screen.
        rowMenu("Familienfeier", R.string.absence_delete)
        assertTrue(Host.answerDialog(activity.getString(R.string.yes)))
        Host.settle(2000)
        assertFalse(absences().contains("Familienfeier"))
        assertFalse(Host.describe(activity), Host.describe(activity).contains("Familienfeier"))
    }

    @Test
    fun addedAbsenceIsSavedAndListed() {
        openAbsences()
        click(R.id.addAbsentEntry)
        val sheet = (top() as GarvoTixFragment).binding!!
        // Start five days ahead and end six days ahead, both in the future.
        pickDate(sheet.absentTxtStartDate, LocalDate.now().plusDays(5))
        pickDate(sheet.absentTxtEndDate, LocalDate.now().plusDays(6))
        sheet.absentTxtComment.setText("Arzttermin")
        // Choosing "other" is stored as reason 2, as asserted below.
        sheet.absentRbBoxOther.isChecked = true
        assertTrue(sheet.absentBtnSend.isEnabled)
        // A longer wait lets the save request finish before the store is read.
        click(R.id.absentBtnSend, sheet.root, 2500)
        assertEquals(2, absence("Arzttermin").path("reason").asInt())
        assertTrue(Host.describe(activity).contains("Abwesenheit gespeichert"))
        listView()
        assertTrue(Host.describe(activity).contains("Arzttermin"))
        // edited from its row menu: another comment, sent after confirming
        val id = absence("Arzttermin").path("id").asText()
        rowMenu("Arzttermin", R.string.absence_edit)
        val edit = (top() as GarvoTixFragment).binding!!
        assertEquals("Arzttermin", edit.absentTxtComment.text.toString())
        edit.absentTxtComment.setText("Arzttermin verschoben")
        // Sending the edit asks for confirmation first; the wait and the looper idle let the
        // request and the list refresh finish.
        click(R.id.absentBtnSend, edit.root, 500)
        assertTrue(Host.answerDialog(activity.getString(R.string.yes)))
        Host.settle(2500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(id, absence("Arzttermin verschoben").path("id").asText())
        assertFalse(absences().contains("Arzttermin"))
        val screen = Host.describe(activity)
        assertTrue(screen, screen.contains("Abwesenheit geändert") && screen.contains("Arzttermin verschoben"))
    }

    @Test
    fun absenceFormRefusesAnEndBeforeTheStartAndMissingFields() {
        openAbsences()
        click(R.id.addAbsentEntry)
        val fragment = top() as GarvoTixFragment
        val sheet = fragment.binding!!
        assertFalse(sheet.absentBtnSend.isEnabled)
        pickDate(sheet.absentTxtStartDate, LocalDate.now().plusDays(5))
        // An end date before the start is not kept: the form moves the end to half an hour after
        // the start.
        pickDate(sheet.absentTxtEndDate, LocalDate.now().plusDays(2))
        // the end goes to half an hour after the start, and its field shows that date
        assertEquals(DateFormatter.formatDate(activity, fragment.startDate.plusMinutes(30)), sheet.absentTxtEndDate.text.toString())
        assertFalse(sheet.absentTxtEndDate.text.toString() == DateFormatter.formatDate(activity, LocalDate.now().plusDays(2)))
        sheet.absentTxtComment.setText("Arzttermin")
        // With only a comment added, the send button stays disabled.
        assertFalse(sheet.absentBtnSend.isEnabled)
        click(R.id.btnClose, sheet.root)
        // An entry's dates can't be missing (the list needs both); a passed end date can't be edited and counts as
        // not valid, so an absence that is over is not sent again, comment and reason given.
        rowMenu("Erkältung", R.string.absence_edit)
        val past = (top() as GarvoTixFragment).binding!!
        assertTrue(past.absentTxtComment.text!!.isNotEmpty() && past.absentRbBoxHoliday.isChecked)
        assertFalse(past.absentEndDateContainer.isEnabled)
        assertFalse(past.absentBtnSend.isEnabled)
    }

    @Test
    fun lunchAndPickupTimesOfTheChild() {
        openChild(0)
        click(R.id.childProfileBtnPickUp)
        assertEquals(R.id.lunchPickupFragment, activity.navController.currentDestination?.id)
        val screen = Host.describe(activity)
        // The lunch and pickup screen lists weekdays with a pickup time of 15:00 and no lunch.
        assertTrue(screen, screen.contains("Monday") && screen.contains("Pickup: 15:00") && screen.contains("Lunch: No"))
    }
}
