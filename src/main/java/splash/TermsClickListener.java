/*
 * A click handler that reads the stored terms-and-conditions address from the fragment's session
 * storage and opens it in the destination the privacy-policy click also uses,
 * R.id.startPrivacyPolicy, under the conditions-of-use label.
 */
package splash;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import com.evrono.infoapps.ui.main.splash.SplashFragment;
import com.evrono.ka802800048782.R;

import app.session.SessionStorage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TermsClickListener extends Lambda implements Function1 {
    public final SplashFragment fragment;

    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View)it, "it");
        SplashFragment splashFragment = this.fragment;
        SessionStorage sessionStorage = splashFragment.getSessionStorage();
        // Without session storage the click is a no-op.
        if (sessionStorage != null) {
            // A missing key returns the default rather than null, so navigation still happens
            // then; only a null result skips it.
            String url = sessionStorage.preferences.getString("globalTermsAndConditions", "");
            if (url != null) {
                NavController navController = FragmentKt.findNavController(splashFragment);
                Bundle bundle = new Bundle();
                bundle.putInt("label", R.string.conditions_of_use);
                bundle.putString("url", url);
                // Only the url and label differ from PrivacyPolicyClickListener. The keys "label"
                // and "url" must stay in line with what that destination reads.
                navController.navigate(R.id.startPrivacyPolicy, bundle, (NavOptions)null);
            }
        }

        return Unit.INSTANCE;
    }

    public TermsClickListener(SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
