/*
 * Runs each settings job from a fresh app start. openSettings resets the session and the click
 * debounce, builds the launcher activity, logs in and opens settings from the drawer. Tests then
 * tap controls, answer dialogs and assert both the screen and the user records in the server's
 * shared store. Before each start, openSettings deep-copies every user record, and @After writes
 * the copies back and resets night mode, because the store and AppCompat's default night mode are
 * shared across the whole run. device() and shareSheet() register a content provider and a chooser
 * activity with Robolectric's shadows for tests that need them.
 */
package settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.extensions.lastClickTime
import com.canhub.cropper.CropImage
import com.evrono.infoapps.ui.main.MainActivity
import com.fasterxml.jackson.databind.node.ObjectNode
import com.evrono.ka802800048782.R
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import ly.count.android.sdk.Countly
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import server.StandInServer
import session.SessionHolder
import start.StartApp.Host
import java.io.File
import java.time.Duration

/** The settings jobs from the launcher: login as the seeded parent, the drawer's settings item, the job's screen. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {
    /**
     * A getter, so every access returns the current application instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter that re-reads user "u1" from the store on every access, so assertions always see
     * the store's current values.
     */
    private val parent get() = StandInServer.shared().store.user("u1")
    private var seeded: List<Pair<ObjectNode, ObjectNode>> = emptyList()

    @After
    fun restoreServer() {
        // what a job changed on the stand-in goes back for the next login (the server is shared by the run)
        seeded.forEach { (user, copy) -> user.removeAll().setAll<ObjectNode>(copy) }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Starts the app, logs the parent in (or as [login] does) and opens the settings through the drawer. */
    private fun openSettings(login: (MainActivity) -> Unit = { Host.login(it, "parent@example.org", "parent123") }): MainActivity {
        Host.pointAtStandInServer()
        Host.prepareDevice()
        // The copies are taken after pointing at the server and before login, so they hold each
        // user's state from before this test.
        seeded = StandInServer.shared().store.data.withArray("users").map { it as ObjectNode to it.deepCopy() }
        // Resetting lastClickTime to 0 lets the first tap pass the debounce check.
        lastClickTime = 0 // a new process: no click yet
        // Clearing both session holders makes the new activity build its session from scratch, as
        // a new process would.
        SessionHolder.instance = null
        SessionHolder.mainProvider = null
        // setup() takes the activity through create, start and resume; the cast assumes the
        // launcher is MainActivity.
        val activity = Robolectric.buildActivity(Host.launcher()).setup().get() as MainActivity
        Host.settle(1500)
        login(activity)
        activity.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.mainSettingsFragment, 0)
        Host.settle(500)
        // Prints the screen's description when the settings header is missing, for diagnosis only;
        // the method still returns and the test fails at its own checks.
        if (activity.findViewById<View>(R.id.settingsTvName) == null) println(Host.describe(activity))
        return activity
    }

    /** A tap as the user gives it: the view pressed while it clicks; clicks are debounced on the app's clock. */
    private fun tap(view: View?, wait: Long = 500) {
        // The clock moves 600 ms forward so that consecutive taps are not dropped by the debounce.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        assertTrue("$view is not shown", view!!.isShown) // performClick would click a hidden view too
        // The view is pressed for the duration of the click, as during a real touch; the !! above
        // fails the test on a null view.
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        Host.settle(wait)
    }

    private fun tap(activity: Activity, id: Int, wait: Long = 500) = tap(activity.findViewById<View>(id), wait)

    /** Taps the control labelled [label] (the text or the row around it) in the dialog on top, once it shows. */
    private fun answer(label: String) {
        // Searches depth-first for the first TextView whose whole text equals label.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Makes up to 40 attempts with 250 ms of settling between them, about ten seconds in all,
        // before giving up with an AssertionError.
        for (i in 1..40) {
            // Only a dialog that is currently showing is searched, so a dismissed dialog that is
            // still the latest is skipped.
            var target = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { find(it.window!!.decorView) }
            if (target == null) { Host.settle(250); continue }
            // Climbs from the label to its nearest clickable ancestor, such as a list row wrapping
            // the text, and stops at the top view if none is clickable.
            while (!target!!.isClickable && target.parent is View) target = target.parent as View
            return tap(target, 1500)
        }
        throw AssertionError("no dialog offers $label")
    }

    /** Taps a Legal row and waits for its document in the PDF viewer: the downloaded file. */
    private fun pdf(activity: MainActivity, row: Int): File {
        tap(activity, row)
        // Polls up to 20 times at 500 ms each, settling only while the PDF viewer has not yet
        // appeared.
        for (i in 1..20) if (activity.navController.currentDestination?.id != R.id.pdfViewerFrag) Host.settle(500)
        assertEquals(R.id.pdfViewerFrag, activity.navController.currentDestination?.id)
        // The file path comes from the viewer fragment's navigation arguments; the cast and the !!
        // fail the test if either does not match.
        return File((screen(activity) as com.evrono.infoapps.ui.main.pdf_viewer.PdfViewerFragment).args.filePath!!)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** The value a hub row shows beside its title. */
    private fun value(activity: Activity, row: Int) = activity.findViewById<View>(row)!!.findViewById<TextView>(R.id.forwardButtonTvSecondaryText)!!.text.toString()

    /**
     * The nav host's primaryNavigationFragment is the screen currently shown, and the !! operators
     * fail the test if there is none.
     */
    private fun screen(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.host_main_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun done(activity: MainActivity, wait: Long = 1500) {
        // Triggers the options menu's done item through the shadow, without needing the toolbar
        // view.
        shadowOf(activity).clickMenuItem(R.id.action_done)
        Host.settle(wait)
    }

    /** Types [password] into the re-enter password dialog and confirms it. */
    private fun confirmPassword(activity: MainActivity, password: String) {
        // Assumes the latest dialog is the password prompt, so this must run right after the
        // action that opens it.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etCurrentPassword)!!.setText(password)
        // Host.answerDialog's result is asserted true, which fails the test if no OK button was
        // found to press.
        assertTrue(Host.answerDialog(activity.getString(R.string.ok)))
        Host.settle(2000)
    }

    private fun typeInto(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id)!!.setText(value)

    @Test
    fun hubShowsTheUserOpensItsRowsAndTakesANewAvatar() {
        val activity = openSettings()
        assertEquals("Anna Berger", text(activity, R.id.settingsTvName))
        assertEquals("parent@example.org", text(activity, R.id.settingsTvEmail))
        // the parent's language (German, from the server) and the translation language, by default the same
        assertEquals(listOf("Deutsch", "Deutsch"), listOf(R.id.settingsLivAppLanguage, R.id.settingsLivTranslationLanguage).map { value(activity, it) })
        // each row a ForwardButton with the text and divider its layout gives
        val personal = activity.findViewById<View>(R.id.settingsLivPersonalDetail)!!
        assertEquals(activity.getString(R.string.account_settings_profile_info), personal.findViewById<TextView>(R.id.forwardButtonTvText)!!.text.toString())
        assertEquals(activity.getString(R.string.registration_password), activity.findViewById<View>(R.id.settingsLivPassword)!!.findViewById<TextView>(R.id.forwardButtonTvText)!!.text.toString())
        assertTrue(personal.findViewById<View>(R.id.forwardButtonDivider)!!.isShown)
        // Maps each hub row to the destination it must open; both language rows lead to the same
        // screen.
        val rows = mapOf(R.id.settingsLivPersonalDetail to R.id.personalDetailsFragment, R.id.settingsLivPassword to R.id.passwordFragment,
            R.id.settingsLivAppLanguage to R.id.languageSettingsFragment, R.id.settingsLivTranslationLanguage to R.id.languageSettingsFragment,
            R.id.settingsLivSecurity to R.id.securityFragment, R.id.settingsLivAppearance to R.id.appearanceFragment,
            R.id.settingsLivLegal to R.id.legalFragment, R.id.settingsLivManageMessenger to R.id.manageMessengerFragment,
            R.id.settingsLivDefaultCalendars to R.id.defaultCalendarsFragment, R.id.settingsBtnDeleteAcc to R.id.requestDeletionFragment)
        for ((row, destination) in rows) {
            tap(activity, row)
            // The row's resource entry name is the assertion message, so a failure names the row
            // that went wrong.
            assertEquals(activity.resources.getResourceEntryName(row), destination, activity.navController.currentDestination?.id)
            activity.navController.navigateUp()
            Host.settle(300)
        }
        // the avatar: a picture of the device's gallery, picked, cropped, sent to the server
        val picture = File(app.cacheDir, "face.jpg").apply { writeBytes(jpeg()) }
        // Registers a gallery provider that answers every query with one image row.
        device(MediaStore.AUTHORITY, MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE) {
            // The SIZE column equals the real file's length, so the reported size matches the
            // bytes on disk.
            addRow(arrayOf<Any>(7L, "face.jpg", picture.length()))
        }
        // Maps the jpg extension to image/jpeg so the picked file resolves to an image type.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        // Both the newer images permission and the older storage permission are granted, whichever
        // the code asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(activity, R.id.personalBtnEditAvatar, 1500)
        val grid = activity.findViewById<RecyclerView>(R.id.rvRecentImages)!!
        tap(grid.getChildAt(0), 1000)
        // The crop screen is started for a result; assertNotNull fails the test if picking the
        // picture did not start it.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(crop)
        // The crop result is delivered pointing back at the same file, so the upload sends the red
        // test picture.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(Uri.fromFile(picture), Uri.fromFile(picture), null, floatArrayOf(), null, 0, android.graphics.Rect(), 1)))
        Host.settle(2000)
        // The server store must now hold a file under the user's avatar path.
        assertNotNull(StandInServer.shared().store.file("/avatars/users/u1"))
        assertTrue(Host.describe(activity).contains("Profilbild gespeichert"))
        // the hub again: the server's picture, not the initials
        activity.navController.navigate(R.id.securityFragment)
        activity.navController.navigateUp()
        Host.settle(2500)
        val shown = (activity.findViewById<android.widget.ImageView>(R.id.settingsCivAvatar)!!.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // Pixel (1,1) must be strongly red and low in blue. The source is solid red, and
        // thresholds are used instead of equality because JPEG compression can shift the channel
        // values.
        assertTrue(android.graphics.Color.red(shown.getPixel(1, 1)) > 200 && android.graphics.Color.blue(shown.getPixel(1, 1)) < 80)
    }

    @Test
    fun personalDetailsNewNameConfirmedByPasswordReachesServerAndHub() {
        val activity = openSettings()
        tap(activity, R.id.settingsLivPersonalDetail)
        val details = screen(activity) as com.evrono.infoapps.ui.main.settings.personal_detail.PersonalDetailsFragment
        typeInto(activity, R.id.personalTvFirstName, "")
        // Clearing the first name must hide the save item, which leaves no way to submit the empty
        // value.
        assertFalse("an empty name is refused", details.saveMenuItem!!.isVisible)
        typeInto(activity, R.id.personalTvFirstName, "Anne")
        assertTrue(details.saveMenuItem!!.isVisible)
        done(activity, 300)
        // A wrong current password must show the error and leave the server's first name
        // unchanged.
        confirmPassword(activity, "wrong123")
        assertTrue(Host.describe(activity), Host.describe(activity).contains("Aktuelles Passwort falsch"))
        assertEquals("Anna", parent!!.path("fname").asText())
        // Five seconds of main-looper time let the error message disappear before the second
        // attempt.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the message goes by
        done(activity, 300)
        confirmPassword(activity, "parent123")
        assertEquals("Anne", parent!!.path("fname").asText())
        assertTrue(Host.describe(activity), Host.describe(activity).contains(activity.getString(R.string.account_settings_edit_profile_info_success)))
        activity.navController.navigateUp()
        Host.settle(500)
        assertEquals("Anne Berger", text(activity, R.id.settingsTvName))
    }

    @Test
    fun passwordChangedOnlyWithMatchingNewPasswordAndRightCurrentOne() {
        val activity = openSettings()
        tap(activity, R.id.settingsLivPassword)
        typeInto(activity, R.id.currentPasswordInput, "wrong123")
        typeInto(activity, R.id.newPasswordInput, "Newpass123")
        typeInto(activity, R.id.confirmPasswordInput, "Other123")
        // Mismatched new passwords are reported on the confirmation field's layout.
        done(activity, 300)
        assertEquals(activity.getString(R.string.registration_password_confirmation_not_same_error),
            activity.findViewById<TextInputLayout>(R.id.confirmPasswordLayout)!!.error?.toString())
        typeInto(activity, R.id.newPasswordInput, "short")
        typeInto(activity, R.id.confirmPasswordInput, "short")
        // "short" matches in both fields, so only the password policy error can appear, and it
        // appears on the new password field.
        done(activity)
        assertEquals(activity.getString(R.string.registration_password_not_compliant_error),
            activity.findViewById<TextInputLayout>(R.id.newPasswordLayout)!!.error?.toString())
        assertEquals("parent123", parent!!.path("password").asText())
        typeInto(activity, R.id.newPasswordInput, "Newpass123")
        typeInto(activity, R.id.confirmPasswordInput, "Newpass123")
        done(activity)
        // Matching new passwords with a wrong current one are rejected by the server, so the
        // stored password stays the same.
        assertEquals("parent123", parent!!.path("password").asText())
        assertTrue(Host.describe(activity), Host.describe(activity).contains("Aktuelles Passwort falsch"))
        typeInto(activity, R.id.currentPasswordInput, "parent123")
        done(activity)
        assertEquals("Newpass123", parent!!.path("password").asText())
    }

    @Test
    fun appAndTranslationLanguageChosenStoredAndSent() {
        val activity = openSettings()
        tap(activity, R.id.settingsLivAppLanguage)
        var group = activity.findViewById<RadioGroup>(R.id.languages)!!
        // Picks the first unchecked button, which is the language other than the current one.
        val other = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { !it.isChecked }
        // If the other button's text contains "Engl" the expected code is "en", otherwise "de"; a
        // German parent therefore expects "en".
        val chosen = if (other.text.contains("Engl")) "en" else "de"
        tap(other, 1500)
        assertEquals(chosen, SessionHolder.get(app).appLanguage)
        assertEquals(chosen, parent!!.path("app_language").asText())
        // The application's configuration must switch to the chosen language, not just the stored
        // setting.
        assertEquals(chosen, app.resources.configuration.locales[0].language)
        activity.navController.navigateUp()
        Host.settle(300)
        tap(activity, R.id.settingsLivTranslationLanguage)
        group = activity.findViewById(R.id.languages)!!
        // The label is French's name as displayed in the JVM's default locale, which is how the
        // screen is assumed to label it.
        val french = java.util.Locale("fr").displayLanguage
        tap((0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text.contains(french, true) })
        assertEquals("fr", SessionHolder.get(app).translationLanguage)
        activity.navController.navigateUp()
        Host.settle(300)
        // The hub shows each language's display name with its first letter made upper case.
        assertEquals(listOf(java.util.Locale(chosen).displayLanguage, french).map { it.replaceFirstChar(Char::uppercase) },
            listOf(R.id.settingsLivAppLanguage, R.id.settingsLivTranslationLanguage).map { value(activity, it) })
    }

    @Test
    fun securityAnalyticsDebugIdAndFingerprintSwitches() {
        // the device has a fingerprint sensor with an enrolled finger
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        // halt() resets the analytics singleton, so it starts uninitialised as in a new process.
        Countly.sharedInstance().halt() // a new process: the analytics not started
        // Reads a private method by reflection; the lambda is true only when analytics is
        // initialised and counts exactly one activity.
        val started = { Countly.sharedInstance().isInitialized && Countly::class.java.getDeclaredMethod("getActivityCount").apply { isAccessible = true }.invoke(Countly.sharedInstance()) == 1 }
        val activity = openSettings()
        tap(activity, R.id.settingsLivSecurity)
        val analytics = activity.findViewById<CompoundButton>(R.id.swAnalytics)!!
        // Set directly rather than tapped, so the test starts from the off state.
        analytics.isChecked = false
        Host.settle(200)
        // The debug-mode switch stays hidden while analytics is off.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.swDebugMode)!!.visibility)
        assertFalse(started())
        tap(analytics)
        assertTrue(SessionHolder.get(app).isAnalyticsEnabled)
        assertTrue(started())
        val debug = activity.findViewById<CompoundButton>(R.id.swDebugMode)!!
        assertEquals(View.VISIBLE, debug.visibility)
        tap(debug)
        // Enabling debug mode must assign a non-zero debug id, which the text view then shows
        // through a format string.
        assertTrue(SessionHolder.get(app).debugId != 0)
        assertEquals(activity.getString(R.string.account_settings_debug_mode_code, SessionHolder.get(app).debugId), text(activity, R.id.tvDebugId))
        // the fingerprint lock: the password confirms the user, then the finger
        tap(activity, R.id.swFingerprint)
        // The fingerprint switch first asks for the password; only after that does the biometric
        // prompt appear.
        confirmPassword(activity, "parent123")
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        // The shadow completes the current prompt's authentication as successful.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Host.settle(500)
        assertTrue(SessionHolder.get(app).isFingerprintEnabled())
        assertTrue(SessionHolder.get(app).secretCode.isNotEmpty())
        assertTrue(Host.describe(activity).contains(activity.getString(R.string.fingerprint_success)))
        tap(analytics)
        // Turning analytics off must clear the setting and also stop the analytics instance.
        assertFalse(SessionHolder.get(app).isAnalyticsEnabled || started())
    }

    @Test
    fun appearanceNightKeptAcrossRestartsAndDrawerToggle() {
        val activity = openSettings()
        tap(activity, R.id.settingsLivAppearance, 1500)
        tap(activity, R.id.btnNight)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // a new start of the app (a new process: the mode and the activity with the appearance screen are gone) takes the stored one again
        Host.prepareDevice()
        val again = Robolectric.buildActivity(Host.launcher()).setup()
        Host.settle(1000)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // the drawer's toggle (the drawer opened, on the activity as recreated in that mode) applies the other mode, day, and keeps it
        again.get().findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.mainMenu)!!.openDrawer(androidx.core.view.GravityCompat.START, false)
        Host.settle(300)
        // The day/night toggle sits in the navigation view's first header view.
        tap(again.get().findViewById<NavigationView>(R.id.navView)!!.getHeaderView(0).findViewById(R.id.navHeaderDayNight))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, SessionHolder.get(app).theme)
    }

    @Test
    fun defaultCalendarsAskedListedAndStored() {
        // Two calendars with ids "1" and "2" are offered to every query the screen makes.
        device(CalendarContract.AUTHORITY, CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME) {
            addRow(arrayOf<Any>("1", "Familie"))
            addRow(arrayOf<Any>("2", "Arbeit"))
        }
        val activity = openSettings()
        tap(activity, R.id.settingsLivDefaultCalendars)
        tap(activity, R.id.swDefaultCalendar)
        // The switch must have asked for the calendar permission before the list can show.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_CALENDAR))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // A zero-filled IntArray reports every permission as PERMISSION_GRANTED, which is 0, in
        // the callback.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        Host.settle(1000)
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        assertTrue(Host.describe(activity), Host.describe(activity).contains("Familie") && Host.describe(activity).contains("Arbeit"))
        // Selecting the first row and saving must store exactly the id "1".
        tap(list.getChildAt(0))
        done(activity, 500)
        assertEquals(setOf("1"), SessionHolder.get(app).defaultCalendars)
        assertTrue(Host.describe(activity).contains(activity.getString(R.string.default_calendars_saved_successfuly)))
    }

    @Test
    fun legalOrganisationDocumentOpensInThePdfViewerAndIsRemovedOnLeave() {
        val activity = openSettings()
        tap(activity, R.id.settingsLivLegal)
        // the parent's rows: the organisation's documents, not the admin's
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.legalPrivacyPolicyEvroNo, R.id.legalPrivacyPolicyAdmin,
            R.id.legalUseConditionsAdmin).map { activity.findViewById<View>(it)!!.visibility })
        val file = pdf(activity, R.id.legalPrivacyPolicyOrganisation)
        assertEquals(activity.getString(R.string.pdf_pages, 1, 1), text(activity, R.id.pdfPages))
        // The download must be a PDF whose content includes the organisation's privacy-policy key.
        assertTrue(file.readText().startsWith("%PDF") && file.readText().contains("app_users_privacy_policy_url"))
        shareSheet()
        shadowOf(activity).clickMenuItem(R.id.action_share)
        // The started intent is the chooser, and its EXTRA_INTENT carries the actual share intent.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", shared.type)
        // The shared stream's URI ends with the downloaded file's name.
        assertTrue(shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.toString().endsWith(file.name))
        activity.navController.navigateUp()
        Host.settle(500)
        // Leaving the viewer deletes the downloaded file.
        assertFalse(file.exists())
        assertTrue(pdf(activity, R.id.legalUseConditionsOrganisation).readText().contains("app_users_terms_and_conditions_url"))
    }

    @Test
    fun legalAdminDocumentsOpenInThePdfViewer() {
        // Logs in through the UI with another account and picks the admin role and an organisation
        // from the dialogs that follow.
        val activity = openSettings { main ->
            tap(main, R.id.splashBtnLogin)
            typeInto(main, R.id.loginTxtUsername, "family@example.org")
            typeInto(main, R.id.loginTxtPassword, "family123")
            tap(main, R.id.loginBtnLogin, 1500)
            answer(main.getString(R.string.login_role_picker_admin))
            answer("Grundschule am Park")
            // Waits up to ten seconds for the news list, which marks the end of login.
            for (i in 1..20) if (main.navController.currentDestination?.id != R.id.newsListFragment) Host.settle(500)
        }
        tap(activity, R.id.settingsLivLegal)
        // The admin role hides the organisation's documents.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.legalPrivacyPolicyOrganisation, R.id.legalUseConditionsOrganisation)
            .map { activity.findViewById<View>(it)!!.visibility })
        assertTrue(pdf(activity, R.id.legalPrivacyPolicyAdmin).readText().contains("admin_users_privacy_policy_url"))
        activity.navController.navigateUp()
        Host.settle(500)
        assertTrue(pdf(activity, R.id.legalUseConditionsAdmin).readText().contains("admin_users_terms_and_conditions_url"))
    }

    @Test
    fun manageMessengerGroupChatsOffAfterConfirmationAndIndividualOn() {
        val activity = openSettings()
        tap(activity, R.id.settingsLivManageMessenger)
        val group = activity.findViewById<CompoundButton>(R.id.swGroupChats)!!
        assertTrue(group.isChecked)
        tap(group)
        assertTrue(Host.answerDialog(activity.getString(R.string.manage_messenger_turn_off)))
        Host.settle(1500)
        // The default of true in asBoolean(true) means a missing field fails this check, so the
        // field must be present and false.
        assertFalse(parent!!.path("is_group_active").asBoolean(true))
        val individual = activity.findViewById<CompoundButton>(R.id.swIndividualChats)!!
        tap(individual)
        // Cancelling the dialog must leave both the switch and the server value on.
        assertTrue(Host.answerDialog(activity.getString(R.string.cancel)))
        Host.settle(500)
        assertTrue(individual.isChecked)
        assertTrue(parent!!.path("is_individual_active").asBoolean(true))
        tap(individual)
        assertTrue(Host.answerDialog(activity.getString(R.string.manage_messenger_turn_off)))
        Host.settle(1500)
        assertFalse(parent!!.path("is_individual_active").asBoolean(true))
        tap(group, 1500)
        // With a default of false, this check passes only if the field is present and true.
        assertTrue(parent!!.path("is_group_active").asBoolean(false))
    }

    @Test
    fun requestDeletionConfirmedSignsOutWithTheServersMessage() {
        val activity = openSettings()
        tap(activity, R.id.settingsBtnDeleteAcc)
        tap(activity, R.id.requestDeletionBtnCancel)
        assertEquals(R.id.mainSettingsFragment, activity.navController.currentDestination?.id)
        tap(activity, R.id.settingsBtnDeleteAcc)
        tap(activity, R.id.requestDeletionBtnConfirm, 2500)
        assertTrue(parent!!.path("_deletion_requested").asBoolean())
        // Because the two values are concatenated, the result is empty only when both the app id
        // and the keychain account are empty.
        assertEquals("", SessionHolder.get(app).getAppId() + SessionHolder.get(app).keychainAccount)
        // the app restarts on the login graph (a new task), which shows the server's message
        val login = Robolectric.buildActivity(Host.launcher(), shadowOf(app).nextStartedActivity).setup().get()
        Host.settle(1500)
        val shown = Host.describe(login)
        assertTrue(shown, shown.contains("Ihre Anfrage zur Löschung des Kontos wurde gesendet."))
        assertNotNull(login.findViewById(R.id.loginBtnLogin))
    }

    @Test
    fun helpPageAndGlobalDocumentInTheWebViewer() {
        val urls = StandInServer.shared().store.data.with("urls")
        val kept = urls.deepCopy()
        // Both keys are removed for this test and restored in the finally block, whatever the
        // outcome.
        urls.remove(listOf("app_users_privacy_policy_url", "app_users_terms_and_conditions_url"))
        try {
            val activity = openSettings()
            activity.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.helpFragment, 0)
            Host.settle(500)
            val help = shadowOf(activity.findViewById<WebView>(R.id.webView))
            // The help page is loaded from the server's base address with a language-specific
            // path.
            assertEquals(Host.pointAtStandInServer() + "/help/de-de/2-mobile-app", help.lastLoadedUrl)
            // The page is fetched over the network, so the server must serve it.
            assertTrue(java.net.URL(help.lastLoadedUrl).readText().contains("2-mobile-app"))
            activity.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.mainSettingsFragment, 0)
            Host.settle(500)
            tap(activity, R.id.settingsLivLegal)
            tap(activity, R.id.legalPrivacyPolicyEvroNo)
            assertEquals(R.id.webViewerFragment, activity.navController.currentDestination?.id)
            assertEquals(Host.pointAtStandInServer() + "/legal/privacy.html", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            assertEquals(activity.getString(R.string.privacy_policy_stay_informed),
                screen(activity).requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title.toString())
            shareSheet()
        shadowOf(activity).clickMenuItem(R.id.action_share)
            val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Host.pointAtStandInServer() + "/legal/privacy.html", shared.getStringExtra(Intent.EXTRA_TEXT))
            activity.navController.navigateUp()
            Host.settle(500)
            tap(activity, R.id.legalUseConditionsEvroNo)
            assertEquals(Host.pointAtStandInServer() + "/legal/terms.html", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            assertEquals(activity.getString(R.string.conditions_of_use_stay_informed),
                screen(activity).requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title.toString())
        } finally {
            // setAll puts the copied keys back into the same node, including the two removed ones.
            urls.setAll<ObjectNode>(kept)
        }
    }

    /** The device's provider at [authority] (gallery, calendars): every query answers the rows of [rows]. */
    private fun device(authority: String, vararg columns: String, rows: MatrixCursor.() -> Unit) {
        // Registers a provider for authority that Robolectric's content resolver routes queries
        // to.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(authority, object : android.content.ContentProvider() {
            override fun onCreate() = true
            // Each query builds a new cursor with the given columns and fills it with rows, so
            // every call returns the same rows whatever its selection.
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = MatrixCursor(columns).apply(rows)
            override fun query(uri: Uri, p: Array<out String>?, args: android.os.Bundle?, c: android.os.CancellationSignal?) = MatrixCursor(columns).apply(rows)
            // getType always answers image/jpeg, even for the calendar authority.
            override fun getType(uri: Uri) = "image/jpeg"
            // Writes are ignored: insert returns null, and delete and update report zero rows.
            override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
        })
    }

    /** The device's share sheet (Android's chooser); the activities started before are seen. */
    private fun shareSheet() {
        // The component is named as the system chooser so a chooser intent resolves to it.
        val chooser = android.content.ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooser,
            android.content.IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Clearing the queue before the share makes the next started activity the chooser.
        shadowOf(app).clearNextStartedActivities()
    }

    /** A small JPEG, as the camera leaves one. */
    private fun jpeg(): ByteArray {
        // An 8 by 8 bitmap filled with red is compressed as JPEG at quality 90, which gives the
        // avatar test a known colour to check.
        val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.RED) }
        return java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }
}
