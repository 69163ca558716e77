package app.ui.settings;

import android.view.View;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

/**
 * Opens StartLanguageFragmentAction with the app language title, passing false where
 * OpenTranslationClick passes true.
 */
public final class OpenLanguageClick extends bg.n_2 implements ag.l_2 {
    public final MainSettingsFragment fragment;

    public OpenLanguageClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        i1.b_2.b(this.fragment).p(new StartLanguageFragmentAction(R.string.app_language, false));
        return qf.p_2.a;
    }
}
