package media

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.infoapps.ui.views.ForwardButton
import com.evrono.infoapps.ui.views.InfoView
import com.evrono.ka802800048782.R
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import start.StartApp.Host
import java.time.Duration

/**
 * The custom views of other screens, inflated from the screens' layouts (the picker's CounterButton is in MediaJobsTest,
 * the news list's EmptyStateView in NewsJobsTest): the seeded parent's news list and a news item's details, and the
 * settings hub.
 */
@RunWith(RobolectricTestRunner::class)
class CustomViewAttrsTest {

    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun customViewsShowOnTheScreensThatUseThem() {
        val activity = Host.startLoggedIn("parent@example.org", "parent123") as MainActivity
        // the news with a deadline tells it in its InfoView, its groups in an ExpandableTextView of the details
        var row = find(activity.findViewById(R.id.rvNews)!!) { it is TextView && it.text == "Ausflug in den Tierpark" }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val deadline = row.findViewById<InfoView>(R.id.newsTxtDeadlineContainer)!!
        assertTrue(deadline.isShown && text(deadline, R.id.tvInfo).startsWith("Respond by "))
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        row.performClick()
        Host.settle(2000)
        assertEquals("Bären \u2022 Füchse", text(activity.findViewById(R.id.elvGroups)!!, R.id.tvNewsGroups))
        assertTrue(text(activity.findViewById(R.id.newsTxtDeadlineContainer)!!, R.id.tvInfo).startsWith("Respond by "))
        // the settings hub: each row a ForwardButton with the text and divider its layout gives
        activity.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.mainSettingsFragment, 0)
        Host.settle(1500)
        val personal = activity.findViewById<ForwardButton>(R.id.settingsLivPersonalDetail)!!
        assertEquals(activity.getString(R.string.account_settings_profile_info), text(personal, R.id.forwardButtonTvText))
        assertEquals(activity.getString(R.string.registration_password), text(activity.findViewById(R.id.settingsLivPassword)!!, R.id.forwardButtonTvText))
        assertTrue(personal.isShown && personal.findViewById<View>(R.id.forwardButtonDivider)!!.isShown)
    }
}
