/*
 * Zero-argument callback that turns chats off through the fragment's view model. getViewModel is
 * called at invoke time, not at construction, and the callback returns Unit.INSTANCE.
 */
package settingsactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.evrono.infoapps.ui.main.settings.manage_messenger.ManageMessengerFragment;

public final class DisableChatsAction extends Lambda implements Function0 {
    public final ManageMessengerFragment fragment;

    public DisableChatsAction(ManageMessengerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.getViewModel().setChatsEnabled(false);
        return Unit.INSTANCE;
    }
}
