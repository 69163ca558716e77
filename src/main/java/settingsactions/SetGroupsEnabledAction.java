/*
 * Deferred call to ManageMessengerViewModel.setGroupsEnabled. The target and flag are fixed at
 * construction, so every invoke applies the same value.
 */
package settingsactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SetGroupsEnabledAction extends Lambda implements Function0 {
    public final ManageMessengerViewModel target;
    public final boolean enabled;

    public SetGroupsEnabledAction(ManageMessengerViewModel target, boolean enabled) {
        super(0);
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        target.setGroupsEnabled(enabled);
        return Unit.INSTANCE;
    }
}
