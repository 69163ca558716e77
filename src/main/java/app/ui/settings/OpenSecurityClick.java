package app.ui.settings;

import android.view.View;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

/**
 * Click handler that opens the security screen, labelled with the security title; the clicked view
 * is not otherwise used.
 */
public final class OpenSecurityClick extends bg.n_2 implements ag.l_2 {
    public final MainSettingsFragment fragment;

    public OpenSecurityClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        i1.b_2.b(this.fragment).p(new StartSecurityFragmentAction(R.string.account_settings_security));
        return qf.p_2.a;
    }
}
