package settingsactions;

import app.database.LambdaBase;
import app.functions.ZeroArgFunction;
import app.ui.layout.Unit;

import com.evrono.infoapps.ui.main.settings.manage_messenger.ManageMessengerFragment;

/**
 * Callback that turns chats off in the fragment's view model. It always returns Unit.INSTANCE.
 */
public final class DisableChatsAction extends LambdaBase implements ZeroArgFunction {
    public final ManageMessengerFragment fragment;

    public DisableChatsAction(ManageMessengerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object run() {
        fragment.getViewModel().setChatsEnabled(false);
        return Unit.INSTANCE;
    }
}
