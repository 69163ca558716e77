package app.security;

import androidx.appcompat.widget.SwitchCompat;

import internal.Lambda;
import app.ui.binding.SecurityBinding;
import app.ui.layout.Unit;

import com.evrono.infoapps.ui.main.settings.security.SecurityFragment;

import functions.Function0;

/**
 * Turns the security switch back off.
 */
public final class SwitchResetAction extends Lambda implements Function0 {
    public final SecurityFragment fragment;

    public SwitchResetAction(SecurityFragment securityFragment) {
        super(0);
        this.fragment = securityFragment;
    }

    @Override
    public final Unit invoke() {
        SwitchCompat switchCompat;
        int defaultValue = SecurityFragment.defaultValue;
        SecurityBinding securityBinding = (SecurityBinding) this.fragment.binding;
        // If the binding or its switch is missing, nothing happens.
        if (securityBinding != null) {
            switchCompat = securityBinding.switchCompat;
        } else {
            switchCompat = null;
        }
        if (switchCompat != null) {
            // This only unchecks the switch and never turns it on.
            switchCompat.setChecked(false);
        }
        return Unit.INSTANCE;
    }
}
