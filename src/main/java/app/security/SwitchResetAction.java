/*
 * Action that turns the fragment's fingerprint switch back off; when the fragment has no binding
 * it does nothing.
 */
package app.security;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Lambda;
import com.evrono.ka802800048782.databinding.FragmentSecurityBinding;
import kotlin.Unit;

import com.evrono.infoapps.ui.main.settings.security.SecurityFragment;

import kotlin.jvm.functions.Function0;

public final class SwitchResetAction extends Lambda<Unit> implements Function0<Unit> {
    public final SecurityFragment fragment;

    public SwitchResetAction(SecurityFragment securityFragment) {
        super(0);
        this.fragment = securityFragment;
    }

    @Override
    public final Unit invoke() {
        SwitchCompat switchCompat;
        int defaultValue = SecurityFragment.defaultValue;
        FragmentSecurityBinding securityBinding = (FragmentSecurityBinding) this.fragment.getBinding();
        if (securityBinding != null) {
            switchCompat = securityBinding.swFingerprint;
        } else {
            switchCompat = null;
        }
        if (switchCompat != null) {
            // Only the switch changes here; this action writes no preference. setChecked notifies
            // any checked-change listener on the switch when the state actually changes.
            switchCompat.setChecked(false);
        }
        return Unit.INSTANCE;
    }
}
