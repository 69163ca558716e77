/*
 * Focus listener tied to a LoginFragment; when focus is gained it reaches through the fragment's
 * current binding to the app bar of the included toolbar.
 */
package app.login;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.evrono.infoapps.ui.main.auth.login.LoginFragment;

import app.ui.binding.LoginFragmentBinding;
import com.evrono.ka802800048782.databinding.IncludeToolbarShellBinding;


/**
 * When a watched view gains focus, collapses the toolbar's app bar (animated). Losing
 * focus does nothing.
 */
public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment fragment;

    public LoginFocusListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The binding is fetched on each focus event rather than stored, so the listener uses
        // whatever binding the fragment holds at that moment.
        LoginFragment bindingFragment = this.fragment;
        if (hasFocus) {
            LoginFragmentBinding binding = bindingFragment.getLoginBinding();
            // Each link is null-checked, so a missing binding, toolbar include or app bar makes
            // the event a no-op.
            if (binding != null) {
                IncludeToolbarShellBinding toolbarBinding = binding.includeToolbar;
                if (toolbarBinding != null) {
                    AppBarLayout appBar = (AppBarLayout) toolbarBinding.appBar;
                    if (appBar != null) {
                        appBar.setExpanded(false, true);
                    }
                }
            }
        }
    }
}
