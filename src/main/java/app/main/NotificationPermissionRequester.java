/*
 * Runs after a yes/no answer, whose value is ignored, to finish starting the main content. It
 * applies the stored app language, then either goes to the fingerprint prompt when a login
 * redirect is pending or settles notification permission before calling setupContent().
 */
package app.main;

import android.os.Build;

import com.evrono.infoapps.ui.main.MainActivity;

import androidx.core.app.ActivityCompat;
import kotlin.jvm.internal.Lambda;
import app.extensions.CommonExtensionsKt;
import kotlin.Unit;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;

public final class NotificationPermissionRequester extends Lambda implements Function1 {
    public final MainActivity activity;

    public NotificationPermissionRequester(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        String[] extraKeys = MainActivity.e0;
        MainActivity mainActivity = this.activity;
        CommonExtensionsKt.setAppLocale(mainActivity, CommonExtensionsKt.parseLocale(mainActivity.getPreferences().getLanguage()));
        if (mainActivity.loginRedirectPending) {
            // A pending login redirect wins, so this path makes no permission request and no
            // content setup.
            mainActivity.maybeShowFingerprintPrompt();
        } else if (Build.VERSION.SDK_INT >= 33 && mainActivity.notificationPermissionAnswered
                && ContextCompat.checkSelfPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
            // Denied once: not asked again (a stored token or a switch comes here too), the content goes on without channels.
            mainActivity.setupContent();
        } else if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 on, permission is requested with code 1001 when not granted (0 means
            // granted). The answer goes back to the activity, so content is not set up here on
            // that path.
            if (ContextCompat.checkSelfPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
            } else {
                mainActivity.createNotificationChannels();
                mainActivity.setupContent();
            }
        } else {
            // Below API 33 posting notifications needs no runtime permission, so channels are
            // created and content is set up straight away.
            mainActivity.createNotificationChannels();
            mainActivity.setupContent();
        }
        return Unit.INSTANCE;
    }
}
