/*
 * Turns analytics off in the app's stored preferences and marks the analytics prompt as already
 * shown, so both flags change together each time this zero-argument callback runs.
 */
package app.main;

import com.evrono.infoapps.models.ModelHelpers;
import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnalyticsDisabler extends Lambda implements Function0 {
    public final MainActivity activity;

    public AnalyticsDisabler(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        String[] extraKeys = MainActivity.e0;
        MainActivity mainActivity = this.activity;
        // These are two separate preference writes: the first goes through edit().apply() and the
        // second through a helper on the same preferences. Unlike the enabling callback, nothing
        // on the activity is closed afterwards.
        mainActivity.getPreferences().prefs.edit().putBoolean("is_analytics_enabled", false).apply();
        ModelHelpers.putBooleanPref(mainActivity.getPreferences().prefs, "is_analytics_popup_shown", true);
        return Unit.INSTANCE;
    }
}
