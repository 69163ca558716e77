/*
 * Click handler for the logout entry. It shows a confirmation dialog whose log-out button notifies
 * the fragment's deletion listener through ConfirmLogoutAction, and whose cancel button runs the
 * shared NoOpAction.
 */
package app.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.extensions.FeedbackUtilsKt;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

public final class LogoutClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainSettingsFragment fragment;

    public LogoutClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        final MainSettingsFragment mainSettingsFragment = this.fragment;
        FragmentActivity activity = mainSettingsFragment.getActivity();
        // Without an attached activity no dialog is shown and the click has no effect.
        if (activity != null) {
            String title = mainSettingsFragment.getString(R.string.account_settings_logout_title);
            String message = mainSettingsFragment.getString(R.string.account_settings_logout_confirmation);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.accou\u2026ings_logout_confirmation)");
            // The button labels and callbacks are paired in order: log out with
            // ConfirmLogoutAction, then cancel with NoOpAction.
            FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, title, message, mainSettingsFragment.getString(R.string.log_out), mainSettingsFragment.getString(R.string.cancel), new ConfirmLogoutAction(mainSettingsFragment), NoOpAction.INSTANCE, 64);
        }
        return Unit.INSTANCE;
    }
}
