package app.main;

import com.evrono.infoapps.models.ModelHelpers;
import com.evrono.infoapps.ui.main.MainActivity;

import app.database.LambdaBase;
import app.ui.layout.Unit;
import functions.ZeroArgFunction;

/**
 * Handles the analytics dialog's decline choice.
 */
public final class AnalyticsDisabler extends LambdaBase implements ZeroArgFunction {
    public final MainActivity activity;

    public AnalyticsDisabler(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        String[] extraKeys = MainActivity.EXTRA_KEYS;
        MainActivity mainActivity = this.activity;
        // Stores the opt-out and marks the popup shown. Unlike the enabler, it does not call
        // onClosed.
        mainActivity.getPreferences().prefs.edit().putBoolean("is_analytics_enabled", false).apply();
        ModelHelpers.putBooleanPref(mainActivity.getPreferences().prefs, "is_analytics_popup_shown", true);
        return Unit.INSTANCE;
    }
}
