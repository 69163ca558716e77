package app.ui.settings;

import android.view.View;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

/**
 * Click handler that opens the password screen, labelled with the registration password title; the
 * clicked view is unused.
 */
public final class OpenPasswordClick extends bg.n_2 implements ag.l_2 {
    public final MainSettingsFragment fragment;

    public OpenPasswordClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        i1.b_2.b(this.fragment).p(new StartPasswordFragmentAction(R.string.registration_password));
        return qf.p_2.a;
    }
}
