/*
 * A click handler that opens the login destination from the held SplashFragment, with the login
 * label and no message.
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

public final class LoginClickListener extends Lambda implements Function1 {
    public final SplashFragment fragment;

    public final Object invoke(Object it) {
        // The View is checked for null but otherwise ignored. findNavController throws if the
        // fragment is not hosted by a navigation host.
        Intrinsics.checkNotNullParameter((View)it, "it");
        FragmentKt.findNavController(this.fragment).navigate(new LoginAction(R.string.login, (String)null));
        return Unit.INSTANCE;
    }

    public LoginClickListener(SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
