package app.ui.settings;

import android.view.View;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

/**
 * Click handler that opens the messenger settings screen, labelled with the manage-messenger
 * title; the clicked view is not otherwise used.
 */
public final class OpenMessengerSettingsClick extends bg.n_2 implements ag.l_2 {
    public final MainSettingsFragment fragment;

    public OpenMessengerSettingsClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        i1.b_2.b(this.fragment).p(new StartMessengerSettingsFragmentAction(R.string.account_settings_manage_messenger_title));
        return qf.p_2.a;
    }
}
