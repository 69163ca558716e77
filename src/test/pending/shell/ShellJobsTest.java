package shell;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.evrono.infoapps.services.FCMService;
import com.evrono.infoapps.ui.main.MainActivity;
import com.evrono.ka802800048782.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.SessionHolder;
import start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shell's jobs from the start, against the stand-in server (seeded parent parent@example.org / parent123):
 * splash with the client start-up, login into the main graph, the server's message for a wrong password, the
 * drawer modules by the association's switches, a push on its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @Before
    public void setUp() throws Exception {
        StartApp.Host.pointAtStandInServer();
        SessionHolder.instance = null;
        SessionHolder.mainProvider = null;
    }

    private MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.Host.settle(1500);
        return activity;
    }

    private void login(MainActivity activity, String user, String password) throws Exception {
        activity.findViewById(R.id.splashBtnLogin).performClick();
        StartApp.Host.settle(300);
        ((EditText) activity.findViewById(R.id.loginTxtUsername)).setText(user);
        ((EditText) activity.findViewById(R.id.loginTxtPassword)).setText(password);
        activity.findViewById(R.id.loginBtnLogin).performClick();
        StartApp.Host.settle(3000);
    }

    @Test
    public void startShowsSplashAfterClientStartUp() throws Exception {
        MainActivity activity = start();
        assertEquals(R.id.splashFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splashButtons).getVisibility());
        assertFalse(activity.getPreferences().readValue("client_pass", true).isEmpty());
    }

    @Test
    public void loginOpensMainGraph() throws Exception {
        MainActivity activity = start();
        login(activity, "parent@example.org", "parent123");
        assertEquals(R.id.main_app_graph, activity.navController.getCurrentDestination().getParent().getId());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        MainActivity activity = start();
        login(activity, "parent@example.org", "wrong");
        assertEquals(R.id.loginFragment, activity.navController.getCurrentDestination().getId());
        assertTrue(StartApp.Host.describe(activity).contains("Benutzername oder Passwort falsch"));
    }

    @Test
    public void emptyFieldKeepsLoginDisabled() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.splashBtnLogin).performClick();
        StartApp.Host.settle(300);
        ((EditText) activity.findViewById(R.id.loginTxtUsername)).setText("parent@example.org");
        assertFalse(activity.findViewById(R.id.loginBtnLogin).isEnabled());
    }

    @Test
    public void drawerShowsModulesBySwitches() throws Exception {
        MainActivity activity = start();
        login(activity, "parent@example.org", "parent123");
        Menu menu = activity.binding.navView.getMenu();
        android.content.SharedPreferences prefs = activity.getPreferences().prefs;
        assertEquals(prefs.getBoolean("show_noticeboard", false), menu.findItem(R.id.noticeboardFragment).isVisible());
        assertEquals(prefs.getBoolean("show_food_plan", false), menu.findItem(R.id.lunchMenuFrag).isVisible());
        assertEquals(prefs.getBoolean("show_members", false), menu.findItem(R.id.memberFrag).isVisible());
        assertEquals(activity.getPreferences().isChatEnabled(), menu.findItem(R.id.chatFragment).isVisible());
        assertTrue(menu.findItem(R.id.newsListFragment).isVisible());
    }

    @Test
    public void pushBuildsNotificationOnItsChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = start();
        login(activity, "parent@example.org", "parent123");
        FCMService service = Robolectric.setupService(FCMService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "new_news").addData("news_id", "n1")
                .addData("title", "Neue Nachricht").addData("body", "Elternabend").build());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("info_app_news_channel", shadowOf(manager).getAllNotifications().get(0).getChannelId());
    }
}
