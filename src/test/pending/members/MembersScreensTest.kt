package members

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.absents.calendar.StartGarvoTixDirections
import app.garvotix.AbsentEndDatePickerListener
import com.evrono.infoapps.models.Login
import com.evrono.infoapps.ui.main.contact.contact_list.ContactListFragment
import com.evrono.infoapps.ui.main.contact.contact_list.ContactListFragment.Companion.filterContacts
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment
import com.evrono.ka802800048782.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionHolder
import start.StartApp.Host
import java.io.File

/** The members, absences, plans and contacts screens, logged in as the stand-in server's parent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MembersScreensTest {
    private lateinit var activity: FragmentActivity
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.host_main_fragment) as NavHostFragment).navController

    @Before
    fun logIn() {
        Host.pointAtStandInServer()
        val context = RuntimeEnvironment.getApplication() as Context
        runBlocking {
            val api = SessionHolder.getMainProvider(context)
            api.serverLogin()
            val login = api.updateProfile("parent@example.org", "parent123", false, "", "android") as Login
            SessionHolder.get(context).apply { setAppId(login.appId); setUserId(login.id); saveLogin(login) }
        }
        @Suppress("UNCHECKED_CAST")
        activity = Robolectric.buildActivity(Host.launcher() as Class<FragmentActivity>).setup().get()
        Host.settle(1000)
    }

    private fun open(destination: Int) {
        nav.navigate(destination)
        Host.settle(1500)
    }

    private fun rows(id: Int): List<View> = activity.requireViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map(list::getChildAt) }

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun openAbsences(): String {
        open(R.id.memberFrag)
        rows(R.id.list)[0].performClick()
        Host.settle(1000)
        activity.requireViewById<View>(R.id.childProfileBtnAbsent).performClick()
        Host.settle(1500)
        return "m1"
    }

    private fun currentFragment() = (activity.supportFragmentManager.findFragmentById(R.id.host_main_fragment) as NavHostFragment)
        .childFragmentManager.fragments.last()

    @Test
    fun membersListShowsTheTwoChildren() {
        open(R.id.memberFrag)
        assertEquals(listOf("Lena Berger", "Paul Berger"), rows(R.id.list).map { it.requireViewById<TextView>(R.id.tvName).text.toString() })
    }

    @Test
    fun childProfileShowsTheChildAndItsButtons() {
        open(R.id.memberFrag)
        rows(R.id.list)[0].performClick()
        Host.settle(1000)
        assertEquals(R.id.childProfileFragment, nav.currentDestination?.id)
        assertEquals("Lena Berger", text(R.id.childProfileTvName))
        assertEquals("Bären", text(R.id.childProfileTvGroups))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.childProfileBtnAbsent).visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.childProfileBtnPickUp).visibility)
    }

    @Test
    fun absenceWithTheEndBeforeTheStartIsNotTaken() {
        val member = openAbsences()
        nav.navigate(StartGarvoTixDirections(null, member, "Lena Berger", "add"))
        Host.settle(1000)
        val sheet = currentFragment() as GarvoTixFragment
        val start = sheet.startDate
        val earlier = start.minusDays(2)
        AbsentEndDatePickerListener(sheet.binding!!, sheet).onDateSet(null, earlier.year, earlier.monthValue - 1, earlier.dayOfMonth)
        assertEquals(start.plusMinutes(30), sheet.endDate)
    }

    @Test
    fun savedAbsenceIsListed() {
        val member = openAbsences()
        val before = rows(R.id.list).size
        nav.navigate(StartGarvoTixDirections(null, member, "Lena Berger", "add"))
        Host.settle(1000)
        val sheet = currentFragment() as GarvoTixFragment
        sheet.binding!!.absentTxtComment.setText("Arzttermin")
        sheet.binding!!.absentRbBoxOther.isChecked = true
        sheet.binding!!.absentBtnSend.performClick()
        Host.settle(2000)
        activity.requireViewById<View>(R.id.toggleViewType).performClick()
        Host.settle(500)
        assertTrue(rows(R.id.list).size > before)
    }

    @Test
    fun lunchMenuOpensThePdf() {
        open(R.id.lunchMenuFrag)
        rows(R.id.lorvaTraList)[0].performClick()
        Host.settle(2000)
        assertEquals(R.id.pdfViewerFrag, nav.currentDestination?.id)
        assertTrue(File(nav.currentBackStackEntry!!.arguments!!.getString("filePath")!!).length() > 0)
    }

    @Test
    fun contactsSearchAndCall() {
        open(R.id.contactListFragment)
        (currentFragment() as ContactListFragment).filterContacts("Klein")
        Host.settle(500)
        assertEquals(listOf("Markus Klein"), rows(R.id.contactList).map { it.requireViewById<TextView>(R.id.tvContactName).text.toString() })
        rows(R.id.contactList)[0].performClick()
        Host.settle(1000)
        activity.requireViewById<View>(R.id.btnPhone).performClick()
        Host.settle(500)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle(500)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:+49 170 7654321", started.dataString)
    }
}
