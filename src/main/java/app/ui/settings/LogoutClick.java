package app.ui.settings;

import android.view.View;

import androidx.fragment.app.y_2;

import app.extensions.FeedbackUtilsKt;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

/**
 * Asks for confirmation before logging out; only the confirm button triggers ConfirmLogoutAction.
 */
public final class LogoutClick extends bg.n_2 implements ag.l_2 {
    public final MainSettingsFragment fragment;

    public LogoutClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        final MainSettingsFragment mainSettingsFragment = this.fragment;
        y_2 activity = mainSettingsFragment.g0();
        // Without an activity no dialog is shown and the click does nothing.
        if (activity != null) {
            String title = mainSettingsFragment.n0(R.string.account_settings_logout_title);
            String message = mainSettingsFragment.n0(R.string.account_settings_logout_confirmation);
            bg.l_2.e(message, "getString(R.string.accou\u2026ings_logout_confirmation)");
            // Cancel runs NoOpAction, so dismissing the dialog has no effect.
            FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, title, message, mainSettingsFragment.n0(R.string.log_out), mainSettingsFragment.n0(R.string.cancel), new ConfirmLogoutAction(mainSettingsFragment), NoOpAction.INSTANCE, 64);
        }
        return qf.p_2.a;
    }
}
