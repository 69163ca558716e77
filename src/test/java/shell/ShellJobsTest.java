package shell;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.evrono.infoapps.services.FCMService;
import com.evrono.infoapps.ui.main.MainActivity;
import com.evrono.infoapps.ui.main.fullscreen_video.FullscreenVideoActivity;
import com.evrono.ka802800048782.R;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import ly.count.android.sdk.Countly;
import server.StandInServer;
import server.StandInStore;
import session.SessionHolder;
import start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main shell's jobs (issue 6) from the launcher, logged in as the seeded parent against the stand-in server:
 * drawer, association switcher, device token, push, first-run prompts, review and update, lock, logout, video.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private StandInStore store;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        StartApp.Host.pointAtStandInServer();
        store = StandInServer.shared().store;
        StartApp.Host.prepareDevice();
        SessionHolder.instance = null;
        SessionHolder.mainProvider = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        StartApp.Host.settle(1500);
    }

    private int screen() {
        return activity.navController.getCurrentDestination().getId();
    }

    private void click(int id) throws Exception {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        activity.findViewById(id).performClick();
        StartApp.Host.settle(1500);
    }

    /** Lets the app's clock run (animations, delayed posts), then the background work finish. */
    private static void later(long millis) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        StartApp.Host.settle(millis);
    }

    private void answer(int label) throws Exception {
        assertTrue(StartApp.Host.answerDialog(activity.getString(label)));
        StartApp.Host.settle(2000);
    }

    @Test
    public void drawerShowsTheModulesAndOpensThemAndNotificationExtras() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        Menu menu = activity.binding.navView.getMenu();
        assertTrue(menu.findItem(R.id.noticeboardFragment).isVisible());
        assertTrue(menu.findItem(R.id.chatFragment).isVisible());
        assertEquals(activity.getString(R.string.side_menu_my_children), menu.findItem(R.id.memberFrag).getTitle().toString());
        menu.performIdentifierAction(R.id.noticeboardFragment, 0);
        StartApp.Host.settle(1500);
        assertEquals(R.id.noticeboardFragment, screen());
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("type", "new_events"));
        StartApp.Host.settle(1500);
        assertEquals(R.id.calendarFrag, screen());
    }

    @Test
    public void associationSwitcherSwitchesAndAddsAnAssociation() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        ExpandableListView list = activity.associationsList;
        list.performItemClick(list, 0, 0L);
        later(1000);
        later(2000);
        assertEquals("a2", activity.getAssociationsAdapter().associations.get(0).getId());
        list.performItemClick(list, 1, 0L);
        answer(R.string.global_switch);
        assertEquals("a2", activity.getPreferences().getAssociationId());
        assertFalse(activity.binding.navView.getMenu().findItem(R.id.lunchMenuFrag).isVisible());

        list.performItemClick(list, 0, 0L);
        later(1000);
        later(2000);
        list.performItemClick(list, activity.getAssociationsAdapter().associations.size(), 0L);
        StartApp.Host.settle(1000);
        ((EditText) activity.findViewById(R.id.enterIdNumberInput)).setText("a4");
        click(R.id.enterIdNumberBtn);
        click(R.id.confirmAssociationBtn);
        ((EditText) activity.findViewById(R.id.addAssociationTxtChildName)).setText("Lena Berger");
        ((CheckBox) ((android.view.ViewGroup) activity.findViewById(R.id.addAssociationGroupListContainer)).getChildAt(0)
                .findViewById(R.id.checkBox)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.addAssociationLegalCheck)).setChecked(true);
        click(R.id.addAssociationBtnSubmit);
        assertTrue(store.associations("u1").toString().contains("a4"));
        assertEquals(R.id.addAssociationCompleteFragment, screen());
    }

    @Test
    public void newDeviceTokenReachesTheServer() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        // after login Google Play's FCM hands the token to fetchDeviceToken's listener; Play is absent here, the test hands it on
        activity.getViewModel().updateDeviceToken("device-token-0");
        StartApp.Host.settle(2000);
        assertEquals("u1", store.deviceTokens.get("device-token-0"));
        Robolectric.setupService(FCMService.class).onNewToken("device-token-1");
        StartApp.Host.settle(2000);
        assertEquals("u1", store.deviceTokens.get("device-token-1"));
        assertEquals("device-token-1", activity.getPreferences().readValue("fcm_token", false));
    }

    @Test
    public void pushShowsOnItsChannelMarksTheDrawerAndOpensTheModule() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("info_app_noticeboard_channel"));
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "new_noticeboard").addData("noticeboard_id", "b1").addData("association_id", "a1")
                .addData("channel_id", "info_app_noticeboard_channel").addData("title", "Neuer Aushang").addData("body", "Laternenfest").build());
        StartApp.Host.settle(1000);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("info_app_noticeboard_channel", notification.getChannelId());
        assertEquals(R.drawable.ic_noticeboard_indicator, shadowOf(activity.binding.navView.getMenu()
                .findItem(R.id.noticeboardFragment).getIcon()).getCreatedFromResId());
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        StartApp.Host.settle(2500);
        assertEquals(R.id.noticeboardFragment, activity.navController.getPreviousBackStackEntry().getDestination().getId());
        assertEquals(R.id.pdfViewerFrag, screen());
    }

    @Test
    public void firstRunAsksForAnalyticsAndOffersTheFingerprint() throws Exception {
        assertTrue(StartApp.Host.describe(activity), ShadowDialog.getLatestDialog().isShowing());
        answer(R.string.yes);
        assertTrue(activity.getPreferences().isAnalyticsEnabled());
        assertTrue(Countly.sharedInstance().isInitialized());
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        assertTrue(activity.getPreferences().prefs.getBoolean("is_fingerprint_popup_shown", false));
        assertFalse(activity.getPreferences().isFingerprintEnabled());
    }

    @Test
    public void reviewIsLaunchedAfterEnoughVisitsAndUpdatesAreCheckedDaily() throws Exception {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        updates.setUpdateAvailable(2);
        activity.appUpdateManager = updates;
        activity.inAppReviewManager = new FakeReviewManager(activity);
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        assertTrue(updates.isConfirmationDialogVisible());
        assertEquals(LocalDate.now().toEpochDay(), activity.getPreferences().prefs.getLong("update_date", 0));
        activity.getPreferences().prefs.edit().putInt("news_counter", 5).putInt("events_counter", 4).apply();
        View title = find(activity.getWindow().getDecorView(), "Persönliche Nachricht zu Paul");
        while (!title.hasOnClickListeners()) title = (View) title.getParent();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        title.performClick();
        StartApp.Host.settle(1500);
        assertEquals(R.id.newsDetailsFragment, screen());
        activity.binding.navView.getMenu().performIdentifierAction(R.id.calendarFrag, 0);
        StartApp.Host.settle(1500);
        assertEquals(0, activity.getPreferences().prefs.getInt("news_counter", -1));
    }

    /** The app went to the background and comes back after the lock timeout. */
    private void timeout() throws Exception {
        controller.pause().stop();
        activity.getPreferences().prefs.edit().putLong("logout_time", 1L).apply();
        controller.start().resume();
        StartApp.Host.settle(1500);
        assertEquals(R.id.lockFragment, screen());
    }

    @Test
    public void lockScreenAfterTheTimeoutUnlocksWithTheFingerprintOrThePassword() throws Exception {
        // the device has a fingerprint sensor with an enrolled finger
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        activity.getPreferences().setFingerprintEnabled(true);
        timeout();
        // help and forgot password from the lock screen, and back to it
        click(R.id.loginBtnHelp);
        assertEquals(R.id.helpFragment, screen());
        activity.navController.navigateUp();
        StartApp.Host.settle(1000);
        click(R.id.loginBtnForgotPassword);
        ((EditText) activity.findViewById(R.id.forgotPasswordEmail)).setText("parent@example.org");
        click(R.id.forgotPasswordBtnSend);
        assertTrue(StartApp.Host.describe(activity).contains(activity.getString(R.string.forgot_password_email_sent)));
        activity.navController.navigateUp();
        StartApp.Host.settle(1000);
        assertEquals(R.id.lockFragment, screen());
        // the prompt the lock screen opened: the finger is recognised
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        StartApp.Host.settle(1500);
        assertEquals(R.id.newsListFragment, screen());
        timeout();
        ((EditText) activity.findViewById(R.id.loginTxtPassword)).setText("parent123");
        click(R.id.loginBtnLogin);
        StartApp.Host.settle(1500);
        assertEquals(R.id.newsListFragment, screen());
    }

    @Test
    public void newsVideoAsksConsentPlaysInThePopupAndGoesFullscreen() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        View play = visible(activity.getWindow().getDecorView(), R.id.ivPlay);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        play.performClick();
        StartApp.Host.settle(500);
        answer(R.string.news_allow_video_once);
        PopupWindow pip = activity.getPipWindow();
        assertTrue(pip.isShowing());
        // dragged by the finger: the popup follows
        View content = pip.getContentView();
        View.OnTouchListener drag = shadowOf(content).getOnTouchListener();
        drag.onTouch(content, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        drag.onTouch(content, android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, 10, 110, 0));
        assertEquals(100, ((android.view.WindowManager.LayoutParams) content.getRootView().getLayoutParams()).y);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        pip.getContentView().findViewById(R.id.exo_fullscreen_icon).performClick();
        StartApp.Host.settle(500);
        assertEquals(FullscreenVideoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        pip.getContentView().findViewById(R.id.btnClose).performClick();
        StartApp.Host.settle(500);
        assertFalse(pip.isShowing());
    }

    private static View visible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = visible(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void logoutFromSettingsDropsTheSessionAndOpensLogin() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        activity.binding.navView.getMenu().performIdentifierAction(R.id.mainSettingsFragment, 0);
        StartApp.Host.settle(1500);
        click(R.id.settingsBtnLogOut);
        answer(R.string.log_out);
        assertEquals("", activity.getPreferences().getAppId());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        int[] path = next.getIntArrayExtra("android-support-nav:controller:deepLinkIds");
        assertEquals(R.id.loginFragment, path[path.length - 1]);
    }
}
