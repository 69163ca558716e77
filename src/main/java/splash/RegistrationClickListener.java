/*
 * A click handler that opens the ID-number entry destination from the held SplashFragment, using
 * the registration title label with the add-association flag set to false.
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

public final class RegistrationClickListener extends Lambda implements Function1 {
    public final SplashFragment fragment;

    public final Object invoke(Object it) {
        // Only the null check touches the View. findNavController must find a NavController for
        // the fragment, or it throws.
        Intrinsics.checkNotNullParameter((View)it, "it");
        FragmentKt.findNavController(this.fragment).navigate(new EnterIdNumberAction(R.string.registration_enter_id_title, false));
        return Unit.INSTANCE;
    }

    public RegistrationClickListener(SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
