package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host for the start command (README): starts the stand-in server (stubs/server), points the app's
 * server addresses at it, launches the launcher activity under Robolectric, prints what the screen shows and
 * writes a PNG of it (target/screen.png, or -Dstart.png=FILE); -Dstart.login=USER:PASSWORD logs in through the
 * splash and login screens first. Not a test: surefire runs it only by name
 * ({@code mvn -B -q test -Dtest=StartApp}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** The activity the start command launched (StartCommandTest goes on from it). */
    static Activity started;

    @Test
    public void start() throws Exception {
        Host.pointAtStandInServer();
        Host.prepareDevice();
        Activity activity = started = Robolectric.buildActivity(Host.launcher()).setup().get();
        Host.settle(Long.getLong("start.wait", 3000));
        String login = System.getProperty("start.login");
        if (login != null && login.contains(":")) {
            Host.login(activity, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        System.out.println(Host.describe(activity));
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        Host.writePng(activity, png);
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    /** What the launcher and the tests share: the server, the main looper, the screen as text and as pixels. */
    public static final class Host {
        private static String serverUrl;
        private static org.robolectric.android.controller.ServiceController<?> chatService;

        /** The activity of the manifest's MAIN/LAUNCHER filter. */
        @SuppressWarnings("unchecked")
        public static Class<? extends Activity> launcher() throws ClassNotFoundException {
            return (Class<? extends Activity>) Class.forName("com.evrono.infoapps.ui.main.MainActivity");
        }

        /**
         * Starts the stand-in server once (when it is on the class path) and routes every server address written
         * in the code to it, through the app's server-address setting (system property {@code app.servers}).
         */
        public static synchronized String pointAtStandInServer() throws Exception {
            if (serverUrl != null) return serverUrl;
            Class<?> server;
            try {
                server = Class.forName("server.StandInServer");
            } catch (ClassNotFoundException e) {
                System.out.println("(stand-in server not on the class path: the app talks to the addresses as written)");
                return serverUrl = "";
            }
            serverUrl = (String) server.getMethod("startShared").invoke(null);
            // every origin of StandInServer.APP_ORIGINS, pointed at it
            System.setProperty("app.servers", (String) server.getMethod("appServers").invoke(server.getMethod("shared").invoke(null)));
            return serverUrl;
        }

        /** The launcher on a fresh device against the stand-in, logged in from its splash screen: the main shell. */
        public static Activity startLoggedIn(String user, String password) throws Exception {
            pointAtStandInServer();
            prepareDevice();
            Activity activity = Robolectric.buildActivity(launcher()).setup().get();
            settle(1500);
            login(activity, user, password);
            return activity;
        }

        /** From the splash screen through the login form, as the user does it. */
        public static void login(Activity activity, String user, String password) throws InterruptedException {
            login(activity, user, password, false);
        }

        /** ... with "stay logged in" ticked when {@code rememberMe} (the server keeps a remember-me token). */
        public static void login(Activity activity, String user, String password, boolean rememberMe) throws InterruptedException {
            activity.findViewById(com.evrono.ka802800048782.R.id.splashBtnLogin).performClick();
            settle(500);
            ((EditText) activity.findViewById(com.evrono.ka802800048782.R.id.loginTxtUsername)).setText(user);
            ((EditText) activity.findViewById(com.evrono.ka802800048782.R.id.loginTxtPassword)).setText(password);
            if (rememberMe) ((CompoundButton) activity.findViewById(com.evrono.ka802800048782.R.id.loginBtnSavePassword)).setChecked(true);
            // Clicks are debounced on the app's clock (500 ms); let that much pass since the splash click.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
            View button = activity.findViewById(com.evrono.ka802800048782.R.id.loginBtnLogin);
            button.performClick();
            // Until the login screen is left or shows the server's message (or start.wait ms pass); the first login offers
            // the fingerprint lock, and the user answers "Not now".
            long end = System.currentTimeMillis() + Long.getLong("start.wait", 120000);
            while (button.isAttachedToWindow() && !showsMessage(activity.getWindow().getDecorView()) && System.currentTimeMillis() < end) {
                settle(200);
                answerDialog(activity.getString(com.evrono.ka802800048782.R.string.not_now));
                answerPermissionRequest(activity);
            }
            settle(1500);
        }

        private static Object answeredRequest;

        /**
         * The system's permission dialog, if the activity asked: the user answers as the device's permissions stand
         * (prepareDevice allows notifications; a test may deny them first).
         */
        public static void answerPermissionRequest(Activity activity) {
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null || request == answeredRequest) return;
            answeredRequest = request;
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }

        /** Whether a snackbar (the app's messages) shows under {@code view}. */
        private static boolean showsMessage(View view) {
            if (view instanceof com.google.android.material.snackbar.SnackbarContentLayout) return true;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (showsMessage(((ViewGroup) view).getChildAt(i))) return true;
            }
            return false;
        }

        /** Clicks the control labelled {@code label} in the dialog on top, if one shows; true if it did. */
        public static boolean answerDialog(String label) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            // A button first: the title may read the same as the button (e.g. "Log out").
            View button = find(dialog.getWindow().getDecorView(), label, android.widget.Button.class);
            if (button == null) button = find(dialog.getWindow().getDecorView(), label, TextView.class);
            if (button == null) return false;
            button.performClick();
            return true;
        }

        private static View find(View view, String label, Class<? extends TextView> kind) {
            if (kind.isInstance(view) && label.equalsIgnoreCase(((TextView) view).getText().toString())) return view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = find(((ViewGroup) view).getChildAt(i), label, kind);
                    if (found != null) return found;
                }
            }
            return null;
        }

        /** A test's app is a new process: the previous one's chat service (and its socket) ends, its session is gone. */
        public static void endPreviousProcess() {
            if (chatService != null) chatService.destroy();
            chatService = null;
            session.SessionHolder.instance = null;
            session.SessionHolder.mainProvider = null;
        }

        /**
         * What the device does before the launcher starts: Android runs the manifest's FirebaseInitProvider and
         * InitializationProvider (Robolectric starts no content providers), the user allows notifications (asked for
         * after login on Android 13 and later), and Google Play answers each MainActivity's review request ({@link Play}).
         */
        public static void prepareDevice() {
            // A fresh process: the click debounce's last click (on the clock that Robolectric sets back for each test) is gone.
            app.extensions.ViewExtensions.lastClickTime = 0;
            // The clients of the app's servers were built on an earlier test's application (its stored tokens).
            app.network.NetworkModule.retrofit = null;
            try {
                java.lang.reflect.Field chat = app.network.NetworkModule.class.getDeclaredField("chatModule");
                chat.setAccessible(true);
                chat.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            // Each test has a new Application: a Firebase app of an earlier one would never answer the token request.
            if (!com.google.firebase.FirebaseApp.getApps(app).isEmpty() && com.google.firebase.FirebaseApp.getInstance().getApplicationContext() != app) {
                com.google.firebase.FirebaseApp.clearInstancesForTest();
            }
            if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app);
            shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
            // Android runs the manifest's InitializationProvider (androidx.startup), whose WorkManager initializer sets up
            // WorkManager, which runs the chat uploads (a new process: no start-up nor WorkManager of an earlier app).
            try {
                java.lang.reflect.Field startup = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
                startup.setAccessible(true);
                startup.set(null, null);
                java.lang.reflect.Field work = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
                work.setAccessible(true);
                work.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
            Robolectric.buildContentProvider(androidx.startup.InitializationProvider.class).create();
            // bindService: Android creates the chat socket service and hands its binder to the connection.
            android.content.ComponentName chat = new android.content.ComponentName(app, com.evrono.infoapps.services.ChatSocketService.class);
            android.content.Intent intent = new android.content.Intent().setComponent(chat);
            endPreviousProcess();
            // A new process holds no activity of an earlier test (AppCompat would recreate those on a mode change).
            try {
                java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
                delegates.setAccessible(true);
                ((java.util.Collection<?>) delegates.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // ... nor an observer of the shared status message (the first observer takes each message and clears it).
            try {
                java.lang.reflect.Field observers = androidx.lifecycle.LiveData.class.getDeclaredField("mObservers");
                observers.setAccessible(true);
                java.util.List<androidx.lifecycle.Observer<? super String>> earlier = new java.util.ArrayList<>();
                for (Object entry : (Iterable<?>) observers.get(common.SharedState.statusLiveData)) {
                    earlier.add((androidx.lifecycle.Observer<? super String>) ((java.util.Map.Entry<?, ?>) entry).getKey());
                }
                earlier.forEach(common.SharedState.statusLiveData::removeObserver);
                // ... nor FileProvider's roots (the directories of an earlier test's app)
                java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
                roots.setAccessible(true);
                ((java.util.Map<?, ?>) roots.get(null)).clear();
                // ... nor the view models' factory of an earlier test's app (their files went to its directories)
                java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
                factory.setAccessible(true);
                factory.set(null, null);
                // ... nor a Snackbar of one: Material's queue would wait for it (never dismissed on the paused clock) before showing the next.
                java.lang.reflect.Field bars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
                bars.setAccessible(true);
                bars.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            if (playOn != app) app.registerActivityLifecycleCallbacks(new Play());
            playOn = app;
            chatService = Robolectric.buildService(com.evrono.infoapps.services.ChatSocketService.class, intent).create();
            android.app.Service service = chatService.get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, chat, service.onBind(intent));
            // As on Android, unbinding does not call onServiceDisconnected (only a service that dies does).
            shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        }

        private static android.app.Application playOn;

        /**
         * Google Play's part, absent here, for each MainActivity once its onCreate has run (also one recreated later): the
         * review library's own FakeReviewManager is its review manager, and the review request is answered with a
         * ReviewInfo through the app's ReviewFlowCallbacks, as Play would answer it.
         */
        private static final class Play implements android.app.Application.ActivityLifecycleCallbacks {
            @Override
            public void onActivityPostCreated(Activity activity, android.os.Bundle state) {
                if (!(activity instanceof com.evrono.infoapps.ui.main.MainActivity)) return;
                com.evrono.infoapps.ui.main.MainActivity main = (com.evrono.infoapps.ui.main.MainActivity) activity;
                main.inAppReviewManager = new com.google.android.play.core.review.testing.FakeReviewManager(main);
                main.inAppReviewManager.requestReviewFlow().addOnCompleteListener(new app.main.ReviewFlowCallbacks(main));
            }

            @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        }

        /** Runs the main looper while background work (network, database) posts back to it. */
        public static void settle(long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            } while (System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** One line per visible text or control of the activity's window. */
        public static String describe(Activity activity) {
            StringBuilder out = new StringBuilder("Screen of " + activity.getClass().getSimpleName() + ":\n");
            describe(activity.getWindow().getDecorView(), out);
            return out.toString();
        }

        private static void describe(View view, StringBuilder out) {
            if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) return;
            String kind = view.getClass().getSimpleName();
            if (view instanceof EditText) {
                EditText edit = (EditText) view;
                out.append("  [").append(kind).append("] ").append(edit.getText().length() > 0 ? edit.getText() : "(" + edit.getHint() + ")").append('\n');
            } else if (view instanceof CompoundButton) {
                CompoundButton box = (CompoundButton) view;
                out.append("  [").append(kind).append(box.isChecked() ? " on" : " off").append("] ").append(box.getText()).append('\n');
            } else if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    out.append(view.isClickable() ? "  [" + kind + "] " : "  ").append(text).append('\n');
                }
            } else if (view instanceof ImageView && view.isClickable()) {
                out.append("  [").append(kind).append("] ").append(view.getContentDescription()).append('\n');
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
            }
        }

        /** Draws the activity's window into a PNG file. */
        public static void writePng(Activity activity, File file) throws Exception {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            try (OutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        }
    }
}
