/*
 * One-argument callback that opens chat details from the messages screen; its argument is ignored
 * and it always returns Unit. Checking the current destination first means a tap while another
 * screen is shown does not navigate.
 */
package app.navargs2;

import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;
import com.evrono.ka802800048782.R;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatOpenClickAction extends Lambda implements Function1 {

    public final MessagesFragment fragment;

    public ChatOpenClickAction(final MessagesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final MessagesFragment fragment = this.fragment;
        final NavDestination destination = NavHostFragment.findNavController(fragment).getCurrentDestination();
        // Navigate only while the messages screen is shown and a chat is open
        if (destination != null && destination.getId() == R.id.messagesFragment && fragment.getDraft().length() > 0) {
            final String chatId = fragment.getDraft();
            // The draft text goes in as the second StartChatDetails argument, with an empty string
            // as the first.
            NavHostFragment.findNavController(fragment).navigate(new StartChatDetails("", chatId));
        }
        return Unit.INSTANCE;
    }
}
