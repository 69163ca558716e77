/*
 * Click handler that opens the participant-selection screen for the chat shown in the details
 * fragment. It hands the fragment's navigation controller a direction carrying the screen title
 * resource, the chat id from the fragment's arguments and a true flag, then returns Unit as a
 * Kotlin one-argument function must.
 */
package app.chat.details;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;
import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddParticipantAction extends Lambda implements Function1 {
    public final ChatDetailsFragment fragment;

    public AddParticipantAction(ChatDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        View it = (View) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // The controller is looked up at click time, so the fragment has to be attached to a
        // navigation host when the button is tapped.
        NavController nc = NavHostFragment.findNavController(this.fragment);
        String chatId = this.fragment.getChatDetailsArgs().chatId;
        // A null chat id throws here, before any navigation happens.
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        nc.navigate(new SelectParticipantsDirection(R.string.messenger_select_participants, chatId, true));
        return Unit.INSTANCE;
    }

}
