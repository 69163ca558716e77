package settingsactions;

import app.database.LambdaBase;
import app.functions.ZeroArgFunction;
import app.ui.layout.Unit;

import com.evrono.infoapps.ui.main.settings.manage_messenger.ManageMessengerFragment;

/**
 * Groups counterpart of DisableChatsAction. It is the confirm action of the groups-off dialog.
 */
public final class DisableGroupsAction extends LambdaBase implements ZeroArgFunction {
    public final ManageMessengerFragment fragment;

    public DisableGroupsAction(ManageMessengerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object run() {
        fragment.getViewModel().setGroupsEnabled(false);
        return Unit.INSTANCE;
    }
}
