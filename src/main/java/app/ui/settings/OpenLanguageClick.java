/*
 * Click handler that navigates from the settings fragment to the language screen, labelled with
 * the app language string.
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

public final class OpenLanguageClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainSettingsFragment fragment;

    public OpenLanguageClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Passing false separates this entry from the translation entry, which opens the same
        // action with true and a different label.
        NavHostFragment.findNavController(this.fragment).navigate(new StartLanguageFragmentAction(R.string.app_language, false));
        return Unit.INSTANCE;
    }
}
