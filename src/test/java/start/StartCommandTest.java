/*
 * Runs StartApp's start in this process with standard output captured and the PNG sent to a
 * temporary file, then checks the printed screen, the file and what the start-up stored in the
 * "session" preferences. StartApp.started hands over the launched activity. The splash's language,
 * terms and privacy buttons are then tapped in turn through the activity's NavController, popping
 * back to the splash between taps.
 */
package start;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.navigation.NavController;

import com.evrono.infoapps.ui.main.MainActivity;
import com.evrono.ka802800048782.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (StartApp's own run) prints the splash with its controls and writes its
 * PNG; the splash's language, terms and privacy buttons open their screens with what clients/receivenewv2 stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartCommandTest {

    @Test
    public void startCommandShowsTheSplash() throws Exception {
        // nanoTime keeps each run's file name apart; StartApp.start reads start.png for where to
        // write.
        File png = new File(System.getProperty("java.io.tmpdir"), "start-command-" + System.nanoTime() + ".png");
        System.setProperty("start.png", png.getPath());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped before start so describe's lines land in printed; the finally
        // restores it and clears start.png even if start throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            new StartApp().start();
        } finally {
            System.setOut(out);
            System.clearProperty("start.png");
        }
        Activity activity = StartApp.started;
        String screen = printed.toString("UTF-8");
        for (int label : new int[]{R.string.login, R.string.splash_registration, R.string.app_language, R.string.conditions_of_use, R.string.privacy_policy_title}) {
            // describe writes controls and clickable texts as "  [Kind] text", so "] " plus the
            // label matches only those lines, not plain text.
            assertTrue(screen, screen.contains("] " + activity.getString(label)));
        }
        assertTrue(png.length() > 0);
        png.delete();

        // The start-up's answers, as the stand-in gave them.
        String base = StartApp.Host.pointAtStandInServer();
        SharedPreferences prefs = activity.getSharedPreferences("session", 0);
        assertEquals(server.StandInServer.sharedStore().clientPass, prefs.getString("client_pass", ""));
        assertEquals(base + "/legal/terms.html", prefs.getString("agb_url", ""));
        assertEquals(base + "/legal/terms.html", prefs.getString("globalTermsAndConditions", ""));
        assertEquals(base + "/legal/privacy.html", prefs.getString("globalPrivacyPolicyUrl", ""));

        NavController nav = ((MainActivity) activity).navController;
        tap(activity, R.id.splashBtnLanguage);
        assertEquals(R.id.loginLanguageSettingsFragment, nav.getCurrentDestination().getId());
        // Popping returns to the splash, whose buttons the next tap looks up.
        nav.popBackStack();
        tap(activity, R.id.splashBtnTerms);
        assertEquals(base + "/legal/terms.html", shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        nav.popBackStack();
        tap(activity, R.id.splashBtnPrivacy);
        assertEquals(base + "/legal/privacy.html", shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Settles first, then moves the clock 600 ms, past the app's 500 ms click debounce, so a click
     * right after the previous one still counts; the last settle lets navigation and the web
     * view's load run.
     */
    private static void tap(Activity activity, int id) throws InterruptedException {
        StartApp.Host.settle(300);
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
        StartApp.Host.settle(500);
    }
}
