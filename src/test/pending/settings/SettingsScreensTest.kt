package settings

import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import com.evrono.ka802800048782.R
import common.SharedState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import java.io.File

/** One test a settings job, from its screen to the stand-in server and back. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val storage by lazy { SettingsHost.login() }

    @Before
    fun setUp() {
        storage
    }

    @After
    fun tearDown() = SettingsHost.server.stop()

    private fun confirmPassword(password: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etCurrentPassword)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SettingsHost.settle()
    }

    @Test
    fun hubShowsTheUserAndOpensItsScreens() {
        val (activity, nav) = SettingsHost.open(R.id.mainSettingsFragment)
        assertEquals("Anna Berger", activity.findViewById<TextView>(R.id.settingsTvName).text.toString())
        assertEquals("parent@example.org", activity.findViewById<TextView>(R.id.settingsTvEmail).text.toString())
        activity.findViewById<android.view.View>(R.id.settingsLivPassword).performClick()
        SettingsHost.settle(300)
        assertEquals(R.id.passwordFragment, nav.currentDestination?.id)
    }

    @Test
    fun personalDetailsChangeReachesServerAndHub() {
        val (activity, nav) = SettingsHost.open(R.id.personalDetailsFragment)
        activity.findViewById<EditText>(R.id.personalTvFirstName).setText("Anne")
        shadowOf(activity).clickMenuItem(R.id.action_done)
        confirmPassword("parent123")
        nav.navigate(R.id.mainSettingsFragment)
        SettingsHost.settle(300)
        assertEquals("Anne Berger", activity.findViewById<TextView>(R.id.settingsTvName).text.toString())
        // the server keeps it: a new login answers with the new name
        assertEquals("Anne", SettingsHost.login().prefs.getString("first_name", ""))
    }

    @Test
    fun passwordMismatchRefusedAndWrongCurrentShowsServerMessage() {
        val (activity, _) = SettingsHost.open(R.id.passwordFragment)
        activity.findViewById<EditText>(R.id.currentPasswordInput).setText("wrong123")
        activity.findViewById<EditText>(R.id.newPasswordInput).setText("newpass123")
        activity.findViewById<EditText>(R.id.confirmPasswordInput).setText("other123")
        shadowOf(activity).clickMenuItem(R.id.action_done)
        val confirm = activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.confirmPasswordLayout)
        assertEquals(activity.getString(R.string.registration_password_confirmation_not_same_error), confirm.error)
        activity.findViewById<EditText>(R.id.confirmPasswordInput).setText("newpass123")
        shadowOf(activity).clickMenuItem(R.id.action_done)
        SettingsHost.settle()
        assertEquals("Aktuelles Passwort falsch", SharedState.statusLiveData.value)
    }

    @Test
    fun appLanguageStoredAndSent() {
        val (activity, _) = SettingsHost.open(R.id.languageSettingsFragment, bundleOf("label" to R.string.app_language))
        val group = activity.findViewById<android.widget.RadioGroup>(R.id.languages)
        val english = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text.contains("English") }
        english.performClick()
        SettingsHost.settle()
        assertEquals("en", storage.appLanguage)
        assertEquals("en", SettingsHost.login().appLanguage)
    }

    @Test
    fun appearanceModeKeptAcrossRestarts() {
        val (activity, _) = SettingsHost.open(R.id.appearanceFragment)
        activity.findViewById<RadioButton>(R.id.btnNight).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val (again, _) = SettingsHost.open(R.id.appearanceFragment)
        assertTrue(again.findViewById<RadioButton>(R.id.btnNight).isChecked)
    }

    @Test
    fun securityAnalyticsSwitchStoresChoiceAndShowsDebugRows() {
        val (activity, _) = SettingsHost.open(R.id.securityFragment)
        val analytics = activity.findViewById<android.widget.CompoundButton>(R.id.swAnalytics)
        analytics.performClick()
        assertTrue(storage.isAnalyticsEnabled())
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.swDebugMode).visibility)
    }

    @Test
    fun requestDeletionSendsAndHandsOnTheAnswer() {
        val (activity, _) = SettingsHost.open(R.id.requestDeletionFragment)
        activity.findViewById<android.view.View>(R.id.requestDeletionBtnConfirm).performClick()
        SettingsHost.settle()
        assertEquals("", activity.deletionMessage)
    }

    @Test
    fun pdfViewerShowsPageCountAndRemovesFileOnLeave() {
        val pdf = File(org.robolectric.RuntimeEnvironment.getApplication().filesDir, "doc.pdf")
        pdf.writeText("%PDF-1.4\n1 0 obj <</Type /Pages /Count 2>> endobj\n2 0 obj <</Type /Page>> endobj\n3 0 obj <</Type /Page>> endobj\n%%EOF")
        val (activity, nav) = SettingsHost.open(R.id.pdfViewerFrag, bundleOf("filePath" to pdf.path, "title" to "Doc"))
        assertEquals("Page 1 of 2", activity.findViewById<TextView>(R.id.pdfPages).text.toString())
        nav.navigate(R.id.mainSettingsFragment, null, androidx.navigation.NavOptions.Builder().setPopUpTo(R.id.pdfViewerFrag, true).build())
        SettingsHost.settle(300)
        assertFalse(pdf.exists())
    }
}
