/*
 * Turns analytics on in stored preferences, marks the analytics prompt as shown, then tells the
 * activity through onClosed() that the prompt is done.
 */
package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnalyticsEnabler extends Lambda implements Function0 {
    public final MainActivity activity;

    public AnalyticsEnabler(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        String[] extraKeys = MainActivity.e0;
        MainActivity mainActivity = this.activity;
        mainActivity.getPreferences().prefs.edit().putBoolean("is_analytics_enabled", true).apply();
        mainActivity.getPreferences().prefs.edit().putBoolean("is_analytics_popup_shown", true).apply();
        // This runs after both writes are applied, and apply() updates the in-memory preferences
        // at once, so anything onClosed() reads already sees analytics enabled.
        mainActivity.onClosed();
        return Unit.INSTANCE;
    }
}
