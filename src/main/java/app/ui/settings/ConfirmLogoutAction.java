/*
 * Zero-argument callback for the logout dialog's confirm button.
 */
package app.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import events.DeletionListener;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;

/** Notifies the fragment's listener once the logout is confirmed. */
public final class ConfirmLogoutAction extends Lambda implements Function0 {
    public final MainSettingsFragment fragment;

    @Override
    public final Object invoke() {
        DeletionListener listener = fragment.getListener();
        // When no listener is set, nothing happens and Unit is still returned.
        if (listener != null) {
            listener.onDeletionConfirmed();
        }
        return Unit.INSTANCE;
    }

    public ConfirmLogoutAction(MainSettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
