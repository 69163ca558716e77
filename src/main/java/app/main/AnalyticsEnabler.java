package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import app.database.LambdaBase;
import app.ui.layout.Unit;
import functions.ZeroArgFunction;

/**
 * Handles the analytics dialog's accept choice.
 */
public final class AnalyticsEnabler extends LambdaBase implements ZeroArgFunction {
    public final MainActivity activity;

    public AnalyticsEnabler(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        String[] extraKeys = MainActivity.EXTRA_KEYS;
        MainActivity mainActivity = this.activity;
        // Both flags are written before onClosed runs, so the popup is marked shown whatever
        // onClosed does.
        mainActivity.getPreferences().prefs.edit().putBoolean("is_analytics_enabled", true).apply();
        mainActivity.getPreferences().prefs.edit().putBoolean("is_analytics_popup_shown", true).apply();
        mainActivity.onClosed();
        return Unit.INSTANCE;
    }
}
