/*
 * Tests the jobs of MainActivity's shell with Robolectric, checking both the app and the store of
 * the shared StandInServer. Before each test, start() points the app at that server, prepares the
 * device, clears the session singletons and builds a fresh MainActivity; most tests then log in as
 * the seeded parent. Shared helpers keep each step's timing alike: tap moves the clock on and then
 * waits, later runs the main looper and then waits, answer presses a dialog button by its label,
 * and push builds FCM data messages that are handed straight to FCMService. Assertions read the
 * app side (navigation destination, preferences, notifications, broadcasts) and the store side
 * (device tokens, associations, remembered logins).
 */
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.news2.NewsAdapter;
import com.evrono.infoapps.models.NewsItem;
import com.evrono.infoapps.services.FCMService;
import com.evrono.infoapps.ui.main.MainActivity;
import com.evrono.infoapps.ui.main.fullscreen_video.FullscreenVideoActivity;
import com.evrono.ka802800048782.R;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import ly.count.android.sdk.Countly;
import server.StandInServer;
import server.StandInStore;
import session.SessionHolder;
import start.StartApp;
import state.ChatState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main shell's jobs from the launcher, logged in as the seeded parent against the stand-in server:
 * drawer, association switcher, device token, push, first-run prompts, review and update, lock, logout, video.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * Kept so that tests can drive the lifecycle (pause, stop, start, resume, destroy) and deliver
     * new intents to the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The store of the server the app is pointed at, so the tests can seed data and check what the
     * app's requests changed.
     */
    private StandInStore store;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Points the app at the server before the activity is built, so the requests made while the
     * activity is set up reach the server. Clearing SessionHolder keeps a login from an earlier
     * test in the same JVM from carrying over.
     */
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

    /**
     * Id of the navigation destination on screen, compared against R.id destinations.
     */
    private int screen() {
        return activity.navController.getCurrentDestination().getId();
    }

    private void click(int id) throws Exception {
        tap(activity.findViewById(id));
    }

    /**
     * Moves the system clock on by 600 ms before each click, so that two taps in a row never
     * happen at the same clock time. It then waits 1500 ms for the work the click started.
     */
    private static void tap(View view) throws Exception {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        view.performClick();
        StartApp.Host.settle(1500);
    }

    /** A group of the member with the parent, where he writes {@code text} (a group: the 1:1 chat stays the messenger tests'). */
    private String groupWithParent(String text) throws Exception {
        // Creates a group as u2 with u1 as its only receiver, then posts u2's text into it, which
        // leaves u1 an unread message. Returns the new chat's id from the store's answer.
        String chat = store.createGroupChat("u2", new com.fasterxml.jackson.databind.ObjectMapper()
                .readTree("{\"receiver_ids\":[\"u1\"],\"chat_name\":\"Laternenfest-Team\"}")).path("id").asText();
        store.send("u2", chat, null, "text", text, null);
        return chat;
    }

    /** An FCM data message of {@code type} for association a1, on {@code channel}. */
    private static RemoteMessage.Builder push(String type, String channel) {
        // Every message carries association a1 and the body "Neu: " plus the type, which the push
        // tests compare against. A later addData with the same key, as in the news test, replaces
        // the value.
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", type).addData("association_id", "a1")
                .addData("channel_id", channel).addData("title", "Kita Sonnenschein").addData("body", "Neu: " + type);
    }

    private static Notification shown(NotificationManager manager, String channel) {
        // Returns the first posted notification on that channel, or null when none was posted on
        // it.
        for (Notification notification : shadowOf(manager).getAllNotifications()) if (channel.equals(notification.getChannelId())) return notification;
        return null;
    }

    private int icon(int item) {
        // Resource id the drawer item's icon was created from, which tells the plain icon apart
        // from the indicator icon.
        return shadowOf(activity.binding.navView.getMenu().findItem(item).getIcon()).getCreatedFromResId();
    }

    /** Lets the app's clock run (animations, delayed posts), then the background work finish. */
    private static void later(long millis) throws Exception {
        // Only idling the main looper lets delayed posts and animations run. The settle that
        // follows lets the background work they started finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        StartApp.Host.settle(millis);
    }

    private void answer(int label) throws Exception {
        // Fails the test if no dialog button with that label could be pressed, then waits 2000 ms
        // for the answer's effects.
        assertTrue(StartApp.Host.answerDialog(activity.getString(label)));
        StartApp.Host.settle(2000);
    }

    @Test
    public void drawerShowsTheModulesAndOpensThemAndNotificationExtras() throws Exception {
        // the member wrote to the parent: an unread message for the chat item's badge
        String chat = groupWithParent("Hallo Frau Berger");
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        Menu menu = activity.binding.navView.getMenu();
        assertTrue(menu.findItem(R.id.noticeboardFragment).isVisible());
        assertTrue(menu.findItem(R.id.chatFragment).isVisible());
        assertEquals(activity.getString(R.string.side_menu_my_children), menu.findItem(R.id.memberFrag).getTitle().toString());
        int unread = 0;
        // Adds up the unread counts over all of u1's chats in the store, and the chat item's badge
        // text has to equal that total.
        for (JsonNode c : store.chats("u1")) unread += c.path("unread_messages_count").asInt();
        assertTrue(unread > 0);
        assertEquals(String.valueOf(unread), ((TextView) menu.findItem(R.id.chatFragment).getActionView()).getText().toString());
        menu.performIdentifierAction(R.id.noticeboardFragment, 0);
        StartApp.Host.settle(1500);
        assertEquals(R.id.noticeboardFragment, screen());
        // Each new intent's "type" extra picks the module. new_events opens the calendar, and
        // new_news together with news_id n4 opens that item's details.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("type", "new_events"));
        StartApp.Host.settle(1500);
        assertEquals(R.id.calendarFrag, screen());
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("type", "new_news").putExtra("news_id", "n4"));
        StartApp.Host.settle(2500);
        assertEquals(R.id.newsDetailsFragment, screen());
        assertTrue(StartApp.Host.describe(activity).contains("Gummistiefel"));
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("type", "new_chat_message").putExtra("chat_id", chat));
        StartApp.Host.settle(2500);
        assertEquals(R.id.messagesFragment, screen());
        // The conversation opened from the intent is the chat that ChatState records as the
        // current one, which the push check below relies on.
        assertEquals(chat, ChatState.currentChatId);
        // a push for the chat on screen raises no notification
        Robolectric.setupService(FCMService.class).onMessageReceived(push("new_chat_message", "info_app_chat_messages_channel").addData("chat_id", chat).build());
        assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        // back from the conversation: the chat list stays, the notification's chat is not opened again
        activity.navController.navigateUp();
        StartApp.Host.settle(1500);
        assertEquals(R.id.chatFragment, screen());
    }

    @Test
    public void associationSwitcherSwitchesAndAddsAnAssociation() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        ExpandableListView list = activity.associationsList;
        // In an ExpandableListView, flat position 0 is the group header, so this click expands the
        // list. The two waits let the expansion and the list's load finish.
        list.performItemClick(list, 0, 0L);
        later(1000);
        later(2000);
        assertEquals("a2", activity.getAssociationsAdapter().associations.get(0).getId());
        // Once the list is expanded, flat position 1 is the first child, which the previous
        // assertion showed to be a2.
        list.performItemClick(list, 1, 0L);
        answer(R.string.global_switch);
        assertEquals("a2", activity.getPreferences().getAssociationId());
        // After the switch to a2, the drawer hides the lunch menu item.
        assertFalse(activity.binding.navView.getMenu().findItem(R.id.lunchMenuFrag).isVisible());

        list.performItemClick(list, 0, 0L);
        later(1000);
        later(2000);
        // The row at the flat position equal to the number of associations opens the add form, as
        // the fields filled in next show.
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
        // The submit reached the server: a4 is now among u1's associations.
        assertTrue(store.associations("u1").toString().contains("a4"));
        assertEquals(R.id.addAssociationCompleteFragment, screen());
        // switched to the club just added: the drawer names its members as a club does
        if (list.isGroupExpanded(0)) list.performItemClick(list, 0, 0L); // the list left open is closed first
        later(1000);
        list.performItemClick(list, 0, 0L);
        later(1000);
        later(2000);
        int club = 0;
        while (!activity.getAssociationsAdapter().associations.get(club).getId().equals("a4")) club++;
        list.performItemClick(list, club + 1, 0L);
        answer(R.string.global_switch);
        assertEquals("a4", activity.getPreferences().getAssociationId());
        // For a4, the member item's title is the member string instead of the children string
        // shown for a1 in the drawer test.
        assertEquals(activity.getString(R.string.side_menu_my_member), activity.binding.navView.getMenu().findItem(R.id.memberFrag).getTitle().toString());
    }

    @Test
    public void newDeviceTokenReachesTheServer() throws Exception {
        // the user denies notifications when asked after login: the shell opens all the same, without channels
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        // Denying in advance means the permission request after login is answered with a refusal.
        // The test expects request code 1001.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, asked.requestCode);
        assertEquals(R.id.newsListFragment, screen());
        // after login Google Play's FCM hands the token to fetchDeviceToken's listener; Play is absent here, the test hands it on
        activity.getViewModel().updateDeviceToken("device-token-0");
        StartApp.Host.settle(2000);
        // The token's arrival asks for no permission again, and with the permission refused the
        // news channel is never created.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("info_app_news_channel"));
        // The token is registered for u1 in both the device-token map and the chat device-token
        // map.
        assertEquals("u1", store.deviceTokens.get("device-token-0"));
        assertEquals("u1", store.chatDeviceTokens.get("device-token-0"));
        // A new token from FCM replaces the old one. It is added to both maps, the old token
        // leaves the chat map, and the new token is stored under fcm_token.
        Robolectric.setupService(FCMService.class).onNewToken("device-token-1");
        StartApp.Host.settle(2000);
        assertEquals("u1", store.deviceTokens.get("device-token-1"));
        assertEquals("u1", store.chatDeviceTokens.get("device-token-1"));
        assertFalse(store.chatDeviceTokens.containsKey("device-token-0"));
        assertEquals("device-token-1", activity.getPreferences().readValue("fcm_token", false));
    }

    @Test
    public void pushShowsOnItsChannelMarksTheDrawerAndOpensTheModule() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        FCMService service = Robolectric.setupService(FCMService.class);
        // Each row holds a push type, the channel expected for it, an extra key and that key's
        // value.
        String[][] pushes = {{"new_news", "info_app_news_channel", "news_id", "n4"}, {"new_events", "info_app_events_channel", "event_id", "e1"},
                {"new_chat_message", "info_app_chat_messages_channel", "chat_id", "chat-0"},
                {"global_notification", "info_app_global_channel", "title", "Elternabend"}, {"new_noticeboard", "info_app_noticeboard_channel", "noticeboard_id", "b1"}};
        for (String[] p : pushes) {
            // With the permission not denied here, login has created every channel before any push
            // arrives.
            assertNotNull(p[1], manager.getNotificationChannel(p[1]));
            service.onMessageReceived(push(p[0], p[1]).addData(p[2], p[3]).build());
            StartApp.Host.settle(300);
            // The notification on the row's channel carries the body that push() built, and the
            // type also goes out as a broadcast with a type_update extra.
            assertEquals("Neu: " + p[0], String.valueOf(shown(manager, p[1]).extras.getCharSequence(Notification.EXTRA_TEXT)));
            assertTrue(p[0], shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> p[0].equals(i.getStringExtra("type_update"))));
        }
        // The event and noticeboard pushes switched those drawer items to their indicator icons.
        assertEquals(R.drawable.ic_calendar_indicator, icon(R.id.calendarFrag));
        assertEquals(R.drawable.ic_noticeboard_indicator, icon(R.id.noticeboardFragment));
        // Replays the content intent of the global notification as a tap would. The message's body
        // is shown in a dialog, which is then dismissed with ok.
        controller.newIntent(shadowOf(shown(manager, "info_app_global_channel").contentIntent).getSavedIntent());
        StartApp.Host.settle(1000);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Neu: global_notification"));
        answer(R.string.ok);
        controller.newIntent(shadowOf(shown(manager, "info_app_noticeboard_channel").contentIntent).getSavedIntent());
        StartApp.Host.settle(2500);
        // The noticeboard tap opens the PDF viewer above the noticeboard list. The noticeboard_id
        // extra is removed, so it cannot open again.
        assertEquals(R.id.noticeboardFragment, activity.navController.getPreviousBackStackEntry().getDestination().getId());
        assertEquals(R.id.pdfViewerFrag, screen());
        assertFalse(activity.getIntent().hasExtra("noticeboard_id"));
    }

    @Test
    public void newsPushWhileReadingOpensItsItemOverOneNewsList() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        FCMService service = Robolectric.setupService(FCMService.class);
        // n4's details, then n3's while n4 is read, then n5 of the other association (switched first)
        String[][] pushes = {{"n4", "a1", "Gummistiefel"}, {"n3", "a1", "Kuchenbuffet"}, {"n5", "a2", "Elternabend findet"}};
        for (String[] p : pushes) {
            // n5 replaces the default association with a2, so its tap also has to switch the
            // association.
            service.onMessageReceived(push("new_news", "info_app_news_channel").addData("news_id", p[0]).addData("association_id", p[1]).build());
            StartApp.Host.settle(300);
            Intent tapped = null;
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                // Finds the notification whose content intent carries this news id. If several
                // match, the last one found wins.
                if (n.contentIntent != null && p[0].equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("news_id"))) tapped = shadowOf(n.contentIntent).getSavedIntent();
            }
            controller.newIntent(tapped);
            StartApp.Host.settle(4000);
            assertEquals(p[0], R.id.newsDetailsFragment, screen());
            assertTrue(StartApp.Host.describe(activity), StartApp.Host.describe(activity).contains(p[2]));
            assertEquals(p[1], activity.getPreferences().getAssociationId());
            // However many news taps come in, the back stack holds only one news list beneath the
            // details.
            assertEquals(1, activity.navController.getCurrentBackStack().getValue().stream().filter(e -> e.getDestination().getId() == R.id.newsListFragment).count());
        }
    }

    @Test
    public void firstRunAsksForAnalyticsAndOffersTheFingerprint() throws Exception {
        Countly.sharedInstance().halt(); // one per JVM: an earlier test's start would pass for this one
        // The analytics question is already showing after start(), before any login.
        assertTrue(StartApp.Host.describe(activity), ShadowDialog.getLatestDialog().isShowing());
        answer(R.string.yes);
        assertTrue(activity.getPreferences().isAnalyticsEnabled());
        assertTrue(Countly.sharedInstance().isInitialized());
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        // The fingerprint offer after login is marked as shown, while the fingerprint stays off
        // because the test never accepts it.
        assertTrue(activity.getPreferences().prefs.getBoolean("is_fingerprint_popup_shown", false));
        assertFalse(activity.getPreferences().isFingerprintEnabled());
    }

    @Test
    public void analyticsRefusedLeavesCountlyOff() throws Exception {
        Countly.sharedInstance().halt();
        answer(R.string.no);
        assertFalse(activity.getPreferences().isAnalyticsEnabled());
        assertFalse(Countly.sharedInstance().isInitialized());
    }

    @Test
    public void reviewIsLaunchedAfterEnoughVisitsAndUpdatesAreCheckedDaily() throws Exception {
        // The update manager reports that an update is available, with 2 passed to
        // setUpdateAvailable.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        updates.setUpdateAvailable(2);
        // Google Play is absent here: Play's fake stands in for its update service (the lazy's value); its review
        // service is the host's (the request of onCreate answered), which this test only watches launch the flow
        java.lang.reflect.Field lazy = MainActivity.class.getDeclaredField("appUpdateManager$delegate");
        lazy.setAccessible(true);
        lazy.set(activity, kotlin.LazyKt.lazyOf(updates));
        ReviewManager play = activity.inAppReviewManager;
        assertTrue(play instanceof FakeReviewManager);
        List<Task<Void>> launched = new ArrayList<>();
        // Passes the request through to Play's review manager, records every launch and returns
        // the first launch's task.
        activity.inAppReviewManager = new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return play.requestReviewFlow();
            }

            @Override
            public Task<Void> launchReviewFlow(android.app.Activity on, ReviewInfo info) {
                launched.add(play.launchReviewFlow(on, info));
                return launched.get(0);
            }
        };
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        assertTrue(updates.isConfirmationDialogVisible());
        // Today's epoch day is stored as the date of the last update check.
        assertEquals(LocalDate.now().toEpochDay(), activity.getPreferences().prefs.getLong("update_date", 0));
        // Sets the visit counters before the news and calendar visits below, which are then
        // expected to launch the review.
        activity.getPreferences().prefs.edit().putInt("news_counter", 5).putInt("events_counter", 4).apply();
        View title = find(activity.getWindow().getDecorView(), "Persönliche Nachricht zu Paul");
        while (!title.hasOnClickListeners()) title = (View) title.getParent();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        title.performClick();
        StartApp.Host.settle(1500);
        assertEquals(R.id.newsDetailsFragment, screen());
        activity.binding.navView.getMenu().performIdentifierAction(R.id.calendarFrag, 0);
        StartApp.Host.settle(1500);
        // After the review was launched, the news counter is back at 0.
        assertEquals(0, activity.getPreferences().prefs.getInt("news_counter", -1));
        // launched once, with the ReviewInfo that Play's answer gave (Play's fake refuses any other)
        assertEquals(1, launched.size());
        assertTrue(launched.get(0).isSuccessful());
    }

    /** The app went to the background and comes back after the lock timeout. */
    private void timeout() throws Exception {
        controller.pause().stop();
        // A logout_time of 1 puts the move to the background far in the past, so the resume that
        // follows has to show the lock screen.
        activity.getPreferences().prefs.edit().putLong("logout_time", 1L).apply();
        controller.start().resume();
        StartApp.Host.settle(1500);
        // Every caller relies on being on the lock screen after this helper returns.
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
        // The recognised finger unlocks straight to the news list. A second timeout then shows
        // that typing the password also unlocks.
        assertEquals(R.id.newsListFragment, screen());
        timeout();
        ((EditText) activity.findViewById(R.id.loginTxtPassword)).setText("parent123");
        click(R.id.loginBtnLogin);
        StartApp.Host.settle(1500);
        assertEquals(R.id.newsListFragment, screen());
    }

    /** Taps the play button of the news row {@code id}, scrolled into view. */
    private void play(String id) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvNews);
        java.util.List<NewsItem> items = ((NewsAdapter) list.getAdapter()).items;
        int i = 0;
        while (!items.get(i).getId().equals(id) || items.get(i).isLastPinnedNewsType()) i++;
        list.scrollToPosition(i);
        StartApp.Host.settle(300);
        // A view holder exists only for a row laid out on screen, which is why the list scrolls to
        // the row and settles before this lookup.
        tap(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivPlay));
    }

    @Test
    public void newsVideoAsksConsentPlaysInThePopupAndGoesFullscreen() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        play("n2");
        // Allowing the video once opens the popup with the player.
        answer(R.string.news_allow_video_once);
        PopupWindow pip = activity.getPipWindow();
        assertTrue(pip.isShowing());
        // dragged by the finger: the popup follows
        View content = pip.getContentView();
        View.OnTouchListener drag = shadowOf(content).getOnTouchListener();
        // The finger goes down at y 10 and moves to y 110, and the popup's window y becomes 100,
        // which is the distance moved.
        drag.onTouch(content, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        drag.onTouch(content, android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, 10, 110, 0));
        assertEquals(100, ((android.view.WindowManager.LayoutParams) content.getRootView().getLayoutParams()).y);
        // the web video (type 2) of n1: asked again, allowed for good, played in the popup's WebView
        play("n1");
        answer(R.string.news_always_allow_video);
        assertEquals(View.VISIBLE, content.findViewById(R.id.webViewContainer).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.playerView).getVisibility());
        // The web video loads its embed link into the popup's WebView, and the player view is
        // hidden.
        assertTrue(shadowOf((android.webkit.WebView) content.findViewById(R.id.webView)).getLastLoadData().data
                .contains("https://video.example/embed/kita-jahr"));
        // n2 again: no second ask, the player takes the popup again
        play("n2");
        // The choice to always allow stands, so playing n2 again shows no consent dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, content.findViewById(R.id.playerView).getVisibility());
        tap(content.findViewById(R.id.exo_fullscreen_icon));
        Intent fullscreen = shadowOf(app).getNextStartedActivity();
        // The fullscreen icon starts FullscreenVideoActivity. The main activity is then paused and
        // stopped before that activity is built, in the order Android uses.
        assertEquals(FullscreenVideoActivity.class.getName(), fullscreen.getComponent().getClassName());
        controller.pause().stop();
        ActivityController<FullscreenVideoActivity> big = Robolectric.buildActivity(FullscreenVideoActivity.class, fullscreen).setup();
        // The fullscreen view is given the same player instance as the popup, so playback carries
        // on without a new player.
        assertSame(activity.getPlayerManager().player, ((StyledPlayerView) big.get().findViewById(R.id.playerView)).getPlayer());
        // back: the popup shows the video again
        big.get().onBackPressed();
        assertTrue(big.get().isFinishing());
        big.pause().stop().destroy();
        controller.start().resume();
        StartApp.Host.settle(500);
        // After back and resume, the player manager no longer reports fullscreen and the popup
        // shows again.
        assertFalse(activity.getPlayerManager().isFullscreen());
        assertTrue(pip.isShowing());
        // a double tap on the popup opens the full screen once
        while (shadowOf(app).getNextStartedActivity() != null) ; // the starts so far are not the tap's
        // The events are a down at 0 and an up at 50, then a second down at 150 with a move at 170
        // and an up at 200. Only one fullscreen start is allowed from these.
        for (int[] e : new int[][]{{0, android.view.MotionEvent.ACTION_DOWN}, {50, android.view.MotionEvent.ACTION_UP},
                {150, android.view.MotionEvent.ACTION_DOWN}, {170, android.view.MotionEvent.ACTION_MOVE}, {200, android.view.MotionEvent.ACTION_UP}}) {
            shadowOf(content).getOnTouchListener().onTouch(content, android.view.MotionEvent.obtain(0, e[0], e[1], 10, 10, 0));
        }
        int opened = 0;
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            if (FullscreenVideoActivity.class.getName().equals(started.getComponent().getClassName())) opened++;
        }
        assertEquals(1, opened);
        // The close button dismisses the popup.
        tap(content.findViewById(R.id.btnClose));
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
        // Depth-first search for the first TextView whose text equals the string. contentEquals
        // compares the characters, so styled text also matches.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int storedChats() {
        // Counts the rows of the local chat table directly, and try-with-resources closes the
        // cursor.
        try (android.database.Cursor c = cb.DatabaseProvider.database().getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM chat")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void logoutFromSettingsDropsTheSessionAndOpensLogin() throws Exception {
        groupWithParent("Bis morgen");
        // Logs in with the fourth argument set to true, and the remember-me token that results is
        // found in the store below.
        StartApp.Host.login(activity, "parent@example.org", "parent123", true);
        activity.getViewModel().updateDeviceToken("device-token-9");
        StartApp.Host.settle(2000);
        String remembered = activity.getPreferences().getRememberMeToken();
        assertTrue(store.remembered.containsKey(remembered));
        assertEquals("u1", store.chatDeviceTokens.get("device-token-9"));
        // Before logout, the remember-me token, the chat device token and the locally stored chats
        // all exist, so the checks after logout show that each one was removed.
        assertTrue(storedChats() > 0);
        activity.binding.navView.getMenu().performIdentifierAction(R.id.mainSettingsFragment, 0);
        StartApp.Host.settle(1500);
        click(R.id.settingsBtnLogOut);
        assertTrue(StartApp.Host.answerDialog(activity.getString(R.string.log_out)));
        // the login screen's new task ends this activity (and its view model's calls) as Android does
        Intent next = shadowOf(app).getNextStartedActivity();
        // Polls for up to 100 rounds of 50 ms until the started login activity shows up.
        for (int i = 0; next == null && i < 100; i++) {
            StartApp.Host.settle(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        // Destroying the activity finishes the work its logout started. Only after that are the
        // server and the local database checked.
        controller.pause().stop().destroy();
        StartApp.Host.settle(1000);
        assertFalse(store.remembered.containsKey(remembered));
        assertFalse(store.chatDeviceTokens.containsKey("device-token-9"));
        assertEquals(0, storedChats());
        // The logout clears the stored app id to an empty string.
        assertEquals("", activity.getPreferences().getAppId());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is reached by a deep link: the last id in the navigation extra's path
        // must be the login fragment.
        int[] path = next.getIntArrayExtra("android-support-nav:controller:deepLinkIds");
        assertEquals(R.id.loginFragment, path[path.length - 1]);
    }
}
