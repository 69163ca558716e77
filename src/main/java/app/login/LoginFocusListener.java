package app.login;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.evrono.infoapps.ui.main.auth.login.LoginFragment;

import app.ui.binding.LoginBinding;
import app.ui.binding.ToolbarBinding;

import app.ui.base.BindingFragment;

/**
 * When a watched view gains focus, calls d(false, true, true) on the toolbar's app bar. Losing
 * focus does nothing.
 */
public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment fragment;

    public LoginFocusListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BindingFragment bindingFragment = this.fragment;
        if (hasFocus) {
            LoginBinding binding = (LoginBinding) bindingFragment.binding;
            // The binding, toolbar and app bar are each checked for null, and the call is skipped
            // if any of them is absent.
            if (binding != null) {
                ToolbarBinding toolbarBinding = binding.toolbar;
                if (toolbarBinding != null) {
                    AppBarLayout appBar = (AppBarLayout) toolbarBinding.appBar;
                    if (appBar != null) {
                        appBar.d(false, true, true);
                    }
                }
            }
        }
    }
}
