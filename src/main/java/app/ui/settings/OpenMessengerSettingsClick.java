/*
 * Click handler that navigates from the settings fragment to the messenger settings screen,
 * labelled with the manage-messenger title string.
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

public final class OpenMessengerSettingsClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainSettingsFragment fragment;

    public OpenMessengerSettingsClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The clicked view plays no part; only the fragment's navigation controller is used.
        NavHostFragment.findNavController(this.fragment).navigate(new StartMessengerSettingsFragmentAction(R.string.account_settings_manage_messenger_title));
        return Unit.INSTANCE;
    }
}
