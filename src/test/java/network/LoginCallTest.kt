package network

import org.robolectric.RuntimeEnvironment
import android.os.Looper
import app.extensions.handleApiError
import app.session.MainProviderImpl
import app.session.SessionStorage
import com.evrono.infoapps.models.Login
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionHolder
import start.StartApp

/** The app's own calls (MainProviderImpl -> MainModule -> NetworkModule) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginCallTest {

    @Before
    fun newSession() {
        // Robolectric gives each test a new application; the app's session singletons would still hold the last one.
        SessionHolder.instance = null
        SessionHolder.mainProvider = null
    }

    /** Without client tokens the server answers EXPIRED; handleApiError refreshes them and reruns the call. */
    @Test
    fun expiredTokensAreRefreshedAndTheCallRetried() {
        StartApp.Host.pointAtStandInServer()
        val context = RuntimeEnvironment.getApplication()
        val provider = MainProviderImpl(context)
        val login: suspend () -> Login = { provider.updateProfile("parent@example.org", "parent123", false, "", "") as Login }
        runBlocking { SessionStorage(context).putValue("client_pass", provider.fetchClients()!!.clientPass, true) }
        val error = runCatching { runBlocking { login() } }.exceptionOrNull()!!
        var retried: Login? = null
        assertNull(context.handleApiError(error) { retried = runBlocking { login() } })
        for (i in 0 until 600) {
            if (retried != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("1", retried!!.success)
    }
}
