package app.ui.settings;

import android.view.View;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

/**
 * Click handler that opens the default calendars screen, labelled with its title; the clicked view
 * and requestCode are read but not otherwise used.
 */
public final class OpenDefaultCalendarsClick extends bg.n_2 implements ag.l_2 {
    public final MainSettingsFragment fragment;

    public OpenDefaultCalendarsClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        int unused = MainSettingsFragment.requestCode;
        MainSettingsFragment mainSettingsFragment = this.fragment;
        i1.b_2.b(mainSettingsFragment).p(new StartDefaultCalendarsFragmentAction(R.string.default_calendars_title));
        return qf.p_2.a;
    }
}
