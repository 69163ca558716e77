package settingsactions;

import app.database.LambdaBase;
import app.functions.ZeroArgFunction;
import app.ui.layout.Unit;

/**
 * Keeps the value given at construction and applies it to the view model each time it runs.
 */
public final class SetChatsEnabledAction extends LambdaBase implements ZeroArgFunction {
    public final ManageMessengerViewModel target;
    public final boolean enabled;

    public SetChatsEnabledAction(ManageMessengerViewModel target, boolean enabled) {
        super(0);
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public Object run() {
        target.setChatsEnabled(enabled);
        return Unit.INSTANCE;
    }
}
