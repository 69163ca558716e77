package members

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment
import com.evrono.ka802800048782.R
import com.fasterxml.jackson.databind.node.ObjectNode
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
import java.time.LocalDate

/** Issue 10 from the launcher, logged in as the stand-in's parent: members, child profile, absences, lunch/pickup. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class MembersJobsTest {
    private lateinit var activity: MainActivity

    @Before
    fun logIn() {
        activity = Host.startLoggedIn("parent@example.org", "parent123") as MainActivity
    }

    /** Picks the drawer entry, as the user does. */
    private fun drawer(item: Int) {
        val menu = activity.requireViewById<NavigationView>(R.id.navView).menu
        assertTrue(Host.describe(activity) + activity.getSharedPreferences("session", 0).all, menu.findItem(item).isVisible)
        menu.performIdentifierAction(item, 0)
        Host.settle(1500)
    }

    private fun rows(id: Int): List<View> = activity.requireViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map(list::getChildAt) }

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun click(id: Int, view: View? = null, wait: Long = 1500) {
        clock()
        (view ?: activity.window.decorView).findViewById<View>(id)!!.performClick()
        Host.settle(wait)
    }

    /** Clicks are debounced on the app's clock: the user's next tap comes a moment later. */
    private fun clock() = org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600))

    private fun top(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.host_main_fragment)!!.childFragmentManager.fragments.last()

    private fun store(): StandInStore = StandInServer.sharedStore()!!

    private fun absences(): List<String> = store().let { s ->
        StandInStore::class.java.getDeclaredField("data").apply { isAccessible = true }.get(s) as ObjectNode
    }.withArray("absences").map { it.path("description").asText() }

    private fun openChild(row: Int) {
        drawer(R.id.memberFrag)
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
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle(300)
    }

    /** Taps the row labelled [label] of the bottom-sheet dialog on top. */
    private fun answerRow(label: String) {
        fun find(view: View): View? = if (view is TextView && view.text.toString() == label) view
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(ShadowDialog.getLatestDialog().window!!.decorView)!!
        while (!row.isClickable) row = row.parent as View
        clock()
        row.performClick()
        Host.settle(300)
    }

    @Test
    fun membersListShowsTheTwoChildren() {
        drawer(R.id.memberFrag)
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
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        Host.settle(1000)
        assertEquals(R.id.childProfileFragment, activity.navController.currentDestination?.id)
        val crop = shadowOf(activity).nextStartedActivityForResult
        val cropped = File(activity.cacheDir, "cropped.jpg")
        cropped.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val result = CropImage.ActivityResult(null, Uri.fromFile(cropped), null, floatArrayOf(), null, 0, null, 1)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        Host.settle(2000)
        assertTrue(Host.describe(activity), Host.describe(activity).contains(activity.getString(R.string.member_success_upload_avatar)))
        assertTrue(store().file("/avatars/members/m1") != null)
    }

    @Test
    fun childAvatarOnlyRemovedWhereTheAdminsSetIt() {
        // the drawer's association switcher: Grundschule am Park, whose admins set the avatars
        val list = activity.associationsList!!
        list.performItemClick(list, 0, 0L)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
        Host.settle(3000)
        list.performItemClick(list, 1, 0L)
        assertTrue(Host.answerDialog(activity.getString(R.string.global_switch)))
        Host.settle(2000)
        openChild(0)
        assertEquals("Klasse 2a", text(R.id.childProfileTvGroups))
        click(R.id.childProfileBtnEditAvatar, wait = 500)
        assertTrue(Host.answerDialog(activity.getString(R.string.remove)))
        Host.settle(2000)
        assertTrue(store().members("u1", "a2", com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode()).toString().contains("\"avatar_url\":null"))
        assertTrue(Host.describe(activity).contains(activity.getString(R.string.members_remove_avatar_success)))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.childProfileBtnEditAvatar).visibility)
    }

    @Test
    fun absencesShowTheCalendarAndListAndDeleteAnEntry() {
        openAbsences()
        click(R.id.btnExpand)
        assertEquals(1, activity.requireViewById<com.google.android.material.button.MaterialButton>(R.id.btnExpand).icon!!.level)
        click(R.id.tvCurrentDate)
        assertEquals(R.id.monthPickerFragment, activity.navController.currentDestination?.id)
        activity.navController.navigateUp()
        Host.settle(500)
        click(R.id.toggleViewType)
        val screen = Host.describe(activity)
        assertTrue(screen, screen.contains("Erkältung") && screen.contains("Familienfeier"))
        val row = rows(R.id.list).first { it.findViewById<TextView>(R.id.tvBody)?.text?.contains("Familienfeier") == true }
        click(R.id.ibtnMenu, row, 500)
        answerRow(activity.getString(R.string.absence_delete))
        Host.settle(300)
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
        pickDate(sheet.absentTxtStartDate, LocalDate.now().plusDays(5))
        pickDate(sheet.absentTxtEndDate, LocalDate.now().plusDays(6))
        sheet.absentTxtComment.setText("Arzttermin")
        sheet.absentRbBoxOther.isChecked = true
        assertTrue(sheet.absentBtnSend.isEnabled)
        click(R.id.absentBtnSend, sheet.root, 2500)
        assertTrue(absences().contains("Arzttermin"))
        assertTrue(Host.describe(activity).contains("Abwesenheit gespeichert"))
        if (activity.findViewById<View>(R.id.calendarContainer)!!.visibility == View.VISIBLE) click(R.id.toggleViewType)
        assertTrue(Host.describe(activity).contains("Arzttermin"))
    }

    @Test
    fun absenceFormRefusesAnEndBeforeTheStartAndMissingFields() {
        openAbsences()
        click(R.id.addAbsentEntry)
        val fragment = top() as GarvoTixFragment
        val sheet = fragment.binding!!
        assertFalse(sheet.absentBtnSend.isEnabled)
        pickDate(sheet.absentTxtStartDate, LocalDate.now().plusDays(5))
        pickDate(sheet.absentTxtEndDate, LocalDate.now().plusDays(2))
        assertFalse(fragment.endDate.isBefore(fragment.startDate.plusMinutes(30)))
        sheet.absentTxtComment.setText("Arzttermin")
        assertFalse(sheet.absentBtnSend.isEnabled)
    }

    @Test
    fun lunchAndPickupTimesOfTheChild() {
        openChild(0)
        click(R.id.childProfileBtnPickUp)
        assertEquals(R.id.lunchPickupFragment, activity.navController.currentDestination?.id)
        val screen = Host.describe(activity)
        assertTrue(screen, screen.contains("Monday") && screen.contains("Pickup: 15:00") && screen.contains("Lunch: No"))
    }
}
