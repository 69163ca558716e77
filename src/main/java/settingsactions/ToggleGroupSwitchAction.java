package settingsactions;

import app.database.LambdaBase;
import app.functions.ZeroArgFunction;
import app.ui.binding.ManageMessengerBinding;
import app.ui.layout.Unit;

/**
 * Inverts groupsSwitch. It is passed next to DisableGroupsAction when asking to turn groups off.
 */
public final class ToggleGroupSwitchAction extends LambdaBase implements ZeroArgFunction {
    public final ManageMessengerBinding binding;

    public ToggleGroupSwitchAction(ManageMessengerBinding binding) {
        super(0);
        this.binding = binding;
    }

    @Override
    public Object run() {
        binding.groupsSwitch.setChecked(!binding.groupsSwitch.isChecked());
        return Unit.INSTANCE;
    }
}
