/*
 * When a registration field gains focus, collapses the toolbar's app bar with animation. Losing
 * focus does nothing. If the binding, toolbar or app bar is null, for example when the fragment's
 * views are gone, it returns without effect.
 */
package app.signup.registration;

import android.view.View;

import com.evrono.ka802800048782.databinding.FragmentRegistrationBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evrono.infoapps.ui.main.signup.registration.RegistrationFragment;

public final class RegistrationFocusListener implements View.OnFocusChangeListener {

    public final RegistrationFragment fragment;

    public RegistrationFocusListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        int $notNullIndex = RegistrationFragment.DEFAULT_INDEX;
        final var r = fragment;
        if (hasFocus) {
            final var binding = r.getRegistrationBinding();
            if (binding == null) {
                return;
            }
            final var binding2 = binding.toolbar;
            if (binding2 == null) {
                return;
            }
            final var appBarLayout = (AppBarLayout) binding2.appBar;
            if (appBarLayout == null) {
                return;
            }
            // false collapses the bar, and true animates the change.
            appBarLayout.setExpanded(false, true);
        }
    }
}
