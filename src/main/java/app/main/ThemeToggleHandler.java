/*
 * Flips the app between light and dark mode when invoked with a view. It reads the current theme,
 * stores the opposite night mode, and applies it app-wide through AppCompatDelegate.
 */
package app.main;

import android.view.View;

import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.CommonExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeToggleHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public ThemeToggleHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object value) {
        int nightMode;
        Intrinsics.checkNotNullParameter((View) value, "it");
        MainActivity mainActivity = this.activity;
        // 1 is MODE_NIGHT_NO and 2 is MODE_NIGHT_YES, so a dark app switches to light and a light
        // app to dark; the passed view is only null-checked.
        nightMode = CommonExtensionsKt.isDarkTheme(mainActivity) ? 1 : 2;
        // Stored under "theme" first: an activity recreated in the new mode reads it. apply() writes asynchronously.
        mainActivity.getPreferences().prefs.edit().putInt("theme", nightMode).apply();
        AppCompatDelegate.setDefaultNightMode(nightMode);
        String[] extraKeys = MainActivity.e0;
        return Unit.INSTANCE;
    }
}
