package network

import org.robolectric.RuntimeEnvironment
import app.session.MainProviderImpl
import app.session.SessionStorage
import com.evrono.infoapps.models.Login
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/** The app's own login call (MainProviderImpl -> MainModule -> NetworkModule) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginCallTest {

    @Test
    fun rightAndWrongPassword() = runBlocking {
        StartApp.Host.pointAtStandInServer()
        val context = RuntimeEnvironment.getApplication()
        val provider = MainProviderImpl(context)
        // The splash's client start-up first: the client password, then the client tokens.
        SessionStorage(context).putValue("client_pass", provider.fetchClients()!!.clientPass, true)
        assertEquals("1", provider.serverLogin()!!.success)
        val ok = provider.updateProfile("parent@example.org", "parent123", false, "", "") as Login
        assertEquals("1", ok.success)
        assertTrue(ok.fName.isNotEmpty())
        val wrong = provider.updateProfile("parent@example.org", "wrong", false, "", "") as Login
        assertNotEquals("1", wrong.success)
        assertTrue(wrong.message.isNotEmpty())
    }
}
