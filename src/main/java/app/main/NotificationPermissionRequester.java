package app.main;

import android.os.Build;

import com.evrono.infoapps.ui.main.MainActivity;

import activityhelpers.ActivityHelper;
import app.database.LambdaBase;
import app.extensions.CommonExtensionsKt;
import app.ui.layout.Unit;
import contexthelpers.ContextHelper;
import functions.OneArgFunction;

/**
 * Applies the saved locale, then either prompts for fingerprint or prepares notifications and
 * content.
 */
public final class NotificationPermissionRequester extends LambdaBase implements OneArgFunction {
    public final MainActivity activity;

    public NotificationPermissionRequester(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        String[] extraKeys = MainActivity.EXTRA_KEYS;
        MainActivity mainActivity = this.activity;
        CommonExtensionsKt.setAppLocale(mainActivity, CommonExtensionsKt.parseLocale(mainActivity.getPreferences().getLanguage()));
        // A pending login redirect skips channel creation and content setup.
        if (mainActivity.loginRedirectPending) {
            mainActivity.maybeShowFingerprintPrompt();
        } else if (Build.VERSION.SDK_INT >= 33) {
            // A non-zero result means not granted. Only the request (code 1001) is made then, and
            // channels and content are not set up on that path.
            if (ContextHelper.checkPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                ActivityHelper.requestPermissions(mainActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
            } else {
                mainActivity.createNotificationChannels();
                mainActivity.setupContent();
            }
        } else {
            mainActivity.createNotificationChannels();
            mainActivity.setupContent();
        }
        return Unit.INSTANCE;
    }
}
