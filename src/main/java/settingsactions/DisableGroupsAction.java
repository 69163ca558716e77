/*
 * Zero-argument callback that turns groups off through the fragment's view model, resolved when
 * invoked. SettingsCheckChangeListener hands it to the confirmation dialog for kind 0.
 */
package settingsactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.evrono.infoapps.ui.main.settings.manage_messenger.ManageMessengerFragment;

public final class DisableGroupsAction extends Lambda implements Function0 {
    public final ManageMessengerFragment fragment;

    public DisableGroupsAction(ManageMessengerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.getViewModel().setGroupsEnabled(false);
        return Unit.INSTANCE;
    }
}
