/*
 * Launches the launcher activity under Robolectric, logs in with the seeded parent account and
 * checks the text of the screen that results. The correct password has to reach a screen that
 * shows a known news title. The wrong password has to stay on the login screen and show the
 * server's refusal. Both tests go through startAndLogin, which resets the device and the session
 * singletons before each launch.
 */
package shell;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.SessionHolder;
import start.StartApp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the launcher: splash, login with the seeded parent, and the main graph's start module (news) from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginToMainTest {

    /**
     * Clears both SessionHolder fields before the activity is built, so that a session left by the
     * other test in the same JVM cannot skip the login. Returns StartApp.Host.describe's text of
     * the activity after the attempt, and the tests search that text for strings.
     */
    private String startAndLogin(String password) throws Exception {
        StartApp.Host.pointAtStandInServer();
        StartApp.Host.prepareDevice();
        SessionHolder.instance = null;
        SessionHolder.mainProvider = null;
        Activity activity = Robolectric.buildActivity(StartApp.Host.launcher()).setup().get();
        StartApp.Host.settle(1500);
        StartApp.Host.login(activity, "parent@example.org", password);
        return StartApp.Host.describe(activity);
    }

    @Test
    public void rightPasswordOpensTheNewsList() throws Exception {
        String screen = startAndLogin("parent123");
        assertTrue(screen, screen.contains("Persönliche Nachricht zu Paul"));
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        String screen = startAndLogin("wrong");
        // The news title must be absent and the login screen's forgot-password link must be
        // present, so the app did not move past login.
        assertFalse(screen, screen.contains("Persönliche Nachricht zu Paul"));
        assertTrue(screen, screen.contains("Forgot password"));
        // The server's message for the refused login.
        assertTrue(screen, screen.contains("Benutzername oder Passwort falsch"));
    }
}
