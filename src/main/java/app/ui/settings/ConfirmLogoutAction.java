package app.ui.settings;

import app.account.DeletionListener;

import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;

/** Notifies the fragment's listener once the logout is confirmed. */
public final class ConfirmLogoutAction extends bg.n_2 implements ag.a_2 {
    public final MainSettingsFragment fragment;

    @Override
    public final Object e() {
        // With no listener attached the confirmation has no effect; the logout itself is left to
        // the listener.
        DeletionListener listener = fragment.listener;
        if (listener != null) {
            listener.onDeletionConfirmed();
        }
        return qf.p_2.a;
    }

    public ConfirmLogoutAction(MainSettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
