package settingsactions;

import app.database.LambdaBase;
import app.functions.ZeroArgFunction;
import app.ui.binding.ManageMessengerBinding;
import app.ui.layout.Unit;

/**
 * Inverts chatsSwitch instead of setting a fixed value, so running it twice restores the switch.
 */
public final class ToggleSwitchAction extends LambdaBase implements ZeroArgFunction {
    public final ManageMessengerBinding binding;

    public ToggleSwitchAction(ManageMessengerBinding binding) {
        super(0);
        this.binding = binding;
    }

    @Override
    public Object run() {
        binding.chatsSwitch.setChecked(!binding.chatsSwitch.isChecked());
        return Unit.INSTANCE;
    }
}
