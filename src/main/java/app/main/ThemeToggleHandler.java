package app.main;

import android.view.View;

import com.evrono.infoapps.ui.main.MainActivity;

import app.database.Intrinsics;
import app.database.LambdaBase;
import app.extensions.CommonExtensionsKt;
import app.ui.layout.Unit;
import functions.OneArgFunction;
import theme.ThemeManager;

/**
 * Toggles between the two night modes and remembers the choice.
 */
public final class ThemeToggleHandler extends LambdaBase implements OneArgFunction {
    public final MainActivity activity;

    public ThemeToggleHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object value) {
        int nightMode;
        Intrinsics.checkNotNullParameter((View) value, "it");
        MainActivity mainActivity = this.activity;
        // Dark now gives 1, otherwise 2; the same value is applied and stored.
        nightMode = CommonExtensionsKt.isDarkTheme(mainActivity) ? 1 : 2;
        ThemeManager.setNightMode(nightMode);
        String[] extraKeys = MainActivity.EXTRA_KEYS;
        // Stored under "theme". apply() writes asynchronously.
        mainActivity.getPreferences().prefs.edit().putInt("theme", nightMode).apply();
        return Unit.INSTANCE;
    }
}
