/*
 * A click handler that opens the language settings destination from the held SplashFragment,
 * passing the app-language string resource as the screen's label.
 */
package splash;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.evrono.infoapps.ui.main.splash.SplashFragment;
import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageClickListener extends Lambda implements Function1 {
    public final SplashFragment fragment;

    public final Object invoke(Object it) {
        // The View is only null-checked and never used. findNavController throws unless the
        // fragment sits in a navigation host when clicked.
        Intrinsics.checkNotNullParameter((View)it, "it");
        FragmentKt.findNavController(this.fragment).navigate(new LanguageSettingsAction(R.string.app_language));
        return Unit.INSTANCE;
    }

    public LanguageClickListener(SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
