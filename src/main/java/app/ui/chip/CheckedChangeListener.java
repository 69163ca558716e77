/*
 * One listener class serves several owners. The kind fixed at construction picks the branch in
 * onCheckedChanged, and target is cast to the matching owner type. Kind 1 updates the security
 * settings, kind 0 handles a chip, and every other kind refreshes the registration form's submit
 * button.
 */
package app.ui.chip;

import android.widget.CompoundButton;

import app.session.SessionStorage;

import app.ui.gesture.PanelStateListener;

import com.google.android.material.chip.Chip;
import com.evrono.infoapps.models.ModelHelpers;
import com.evrono.infoapps.ui.main.settings.security.SecurityFragment;
import com.evrono.infoapps.ui.main.signup.registration.RegistrationFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checked-change listener shared by several owners; {@code kind} selects which owner handles the event.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * kind and target must agree, since a target of another type makes the branch's cast throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            // The default branch handles every kind except 0 and 1.
            default: {
                RegistrationFragment fragment = (RegistrationFragment) this.target;
                int i = RegistrationFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateSubmitButtonState();
                return;
            }
            case 1: {
                SecurityFragment fragment = (SecurityFragment) this.target;
                int i = SecurityFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The branch acts only while the button is pressed. Setting the checked state from
                // code while it is not pressed leaves the preference, the panel and the debug
                // views unchanged.
                if (buttonView.isPressed()) {
                    SessionStorage preferenceUtils = fragment.getPrefs();
                    if (preferenceUtils != null) {
                        // The preference is written only when the fragment has storage. The panel
                        // update and updateDebugVisibility still run without it.
                        ModelHelpers.putBooleanPref(preferenceUtils.preferences, "is_analytics_enabled", isChecked);
                    }

                    // Checked closes the panel. Unchecked opens it and clears the debug id, and
                    // after either branch updateDebugVisibility runs.
                    if (isChecked) {
                        PanelStateListener panelStateListener = fragment.listener;
                        if (panelStateListener != null) {
                            panelStateListener.onClosed();
                        }
                    } else {

                        PanelStateListener panelStateListener = fragment.listener;
                        if (panelStateListener != null) {
                            panelStateListener.onOpened();
                        }
                        fragment.clearDebugId();
                    }

                    fragment.updateDebugVisibility();
                }
                return;
            }
            case 0: {
                Chip chip = (Chip) this.target;
                // A null listener means nothing was registered, and the change is dropped.
                // Chip keeps its internal listener private, so there is none to forward to here.
                CompoundButton.OnCheckedChangeListener resetListener = null;
                // The listener variable is always null here, so this branch never forwards the
                // event.
                if (resetListener != null) {
                    resetListener.onCheckedChanged(buttonView, isChecked);
                }
                return;
            }
        }
    }

    public CheckedChangeListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }
}
