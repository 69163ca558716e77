/*
 * Click handler that navigates from the settings fragment to the default calendars screen, with
 * the default calendars title string as label.
 */
package app.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;

import android.view.View;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

public final class OpenDefaultCalendarsClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainSettingsFragment fragment;

    public OpenDefaultCalendarsClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        int unused = MainSettingsFragment.requestCode;
        MainSettingsFragment mainSettingsFragment = this.fragment;
        // The label matches the one the no-argument StartDefaultCalendarsFragmentAction uses, so
        // both forms produce equal directions.
        NavHostFragment.findNavController(mainSettingsFragment).navigate(new StartDefaultCalendarsFragmentAction(R.string.default_calendars_title));
        return Unit.INSTANCE;
    }
}
