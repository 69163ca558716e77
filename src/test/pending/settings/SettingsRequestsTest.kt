package settings

import android.os.Looper
import app.network.NetworkModule
import app.session.SessionStorage
import app.settings.language.LanguageSettingsViewModel
import app.ui.base.BaseViewModel
import com.evrono.infoapps.models.Login
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import personaldetails.PersonalDetailsViewModel
import personaldetails.changePasswordTask
import requestdeletion.RequestDeletionViewModel
import server.StandInServer
import session.SessionHolder
import settings.password.PasswordViewModel
import settings.password.changePasswordAction

/** The settings requests of the account screens, from their view models to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsRequestsTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs the seeded parent in through the app's own calls; returns what the server answered. */
    private fun login(): Login = runBlocking {
        val api = SessionHolder.getMainProvider(app)
        api.serverLogin()
        (api.updateProfile("parent@example.org", "parent123", true, "parent", "") as Login).also {
            SessionHolder.get(app).apply { setAppId(it.appId); setUserId(it.id); saveLogin(it) }
        }
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun start() {
        SessionHolder.instance = null
        SessionHolder.mainProvider = null
        NetworkModule.retrofit = null
        server = StandInServer.start().pointApp()
        login()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun personalDetailsReachTheServer() {
        val vm = PersonalDetailsViewModel(app)
        BaseViewModel.launch(vm, changePasswordTask(vm, "Anne", "Berger", "parent123"))
        settle { vm.passwordState.value != null }
        assertEquals("Anne", vm.profileStore().prefs.getString("first_name", ""))
        assertEquals("Anne", login().fName)
    }

    @Test
    fun wrongCurrentPasswordShowsTheServersMessage() {
        val vm = PasswordViewModel(app)
        BaseViewModel.launch(vm, changePasswordAction(vm, "wrong123", "newpass123"))
        settle { vm.errorMessage.value != null }
        assertEquals("Aktuelles Passwort falsch", vm.errorMessage.value)
    }

    @Test
    fun appLanguageStoredAndSent() {
        val vm = LanguageSettingsViewModel(app)
        vm.selectLanguage("en")
        settle { vm.loadingEvent.value == false }
        assertEquals("en", SessionHolder.get(app).appLanguage)
        assertEquals("en", login().appLanguage)
    }

    @Test
    fun deletionRequestAnswered() {
        val vm = RequestDeletionViewModel(app)
        vm.requestDeletion()
        settle { vm.deletionMessage.value != null }
        assertEquals("", vm.deletionMessage.value)
    }
}
