package settings

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.network.NetworkModule
import app.network.ServerAddress
import app.session.SessionStorage
import com.evrono.infoapps.models.Login
import com.evrono.ka802800048782.R
import events.DeletionListener
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import session.SessionHolder

/**
 * The settings screens as the app joins them: the seeded parent logged in through the app's own calls
 * against a fresh stand-in server, a screen of the main graph shown in a NavHostFragment.
 */
object SettingsHost {
    lateinit var server: StandInServer

    /** Host of the screens; as the app's activity it hears of logout and deletion. */
    class HostActivity : AppCompatActivity(), DeletionListener {
        var deletionMessage: String? = null
        override fun onDeletionConfirmed() {}
        override fun onMessage(message: String) {
            deletionMessage = message
        }
    }

    fun login(): SessionStorage {
        SessionHolder.instance = null
        SessionHolder.mainProvider = null
        NetworkModule.retrofit = null
        server = StandInServer.start().pointApp()
        ServerAddress.override("https://helpdesk.example", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        val storage = SessionHolder.get(app)
        runBlocking {
            val api = SessionHolder.getMainProvider(app)
            api.serverLogin()
            val login = api.updateProfile("parent@example.org", "parent123", true, "parent", "") as Login
            storage.setAppId(login.appId)
            storage.setUserId(login.id)
            storage.saveLogin(login)
            storage.putValue("keychain.account", "parent@example.org", true)
        }
        return storage
    }

    fun open(destination: Int, args: Bundle? = null): Pair<HostActivity, NavController> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        nav.setGraph(nav.navInflater.inflate(R.navigation.main_app_graph).apply { setStartDestination(destination) }, args)
        settle()
        return activity to nav
    }

    fun <T : Fragment> shown(activity: HostActivity): T {
        val host = activity.supportFragmentManager.fragments.first() as NavHostFragment
        @Suppress("UNCHECKED_CAST")
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** Runs the main looper while requests answer on other threads. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
