package app.ui.settings;

import android.view.View;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

/**
 * Opens the same language screen as OpenLanguageClick, but with the translation title and true
 * instead of false.
 */
public final class OpenTranslationClick extends bg.n_2 implements ag.l_2 {
    public final MainSettingsFragment fragment;

    public OpenTranslationClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        i1.b_2.b(this.fragment).p(new StartLanguageFragmentAction(R.string.account_settings_translation_title, true));
        return qf.p_2.a;
    }
}
