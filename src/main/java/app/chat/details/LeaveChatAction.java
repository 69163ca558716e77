/*
 * Click handler for the leave button. When the current user owns a group chat, it registers
 * TransferResultListener under the transfer request key and opens the transfer ownership screen
 * with isLeavingChat set to true, so the leave confirmation appears only after a successful
 * transfer is reported. Otherwise it shows the leave confirmation at once. isAdmin is read from
 * the fragment at click time, as last set by ChatDetailsBinder.
 */
package app.chat.details;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;
import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LeaveChatAction extends Lambda implements Function1 {
   public final ChatDetailsFragment fragment;
   public final Chat chat;

    public LeaveChatAction(Chat chat, ChatDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
        this.chat = chat;
    }

    @Override
    public final Object invoke(Object p1) {
        View it = (View) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // The owner has to hand over ownership before leaving a group chat
        if (this.fragment.isAdmin && !this.chat.isIndividual()) {
            // The listener is registered before navigating so that the result sent back by the
            // transfer screen can be delivered; DeleteChatMenuListener clears this same key on its
            // own transfer path.
            FragmentKt.setFragmentResultListener(this.fragment,
                "transfer_ownership_request_key",
                    new TransferResultListener(this.chat, this.fragment));
            NavController nc = NavHostFragment.findNavController(this.fragment);
            String id = this.fragment.getChatDetailsArgs().chatId;

            Intrinsics.checkNotNullParameter(id, "chatId");
            Bundle bundle = new Bundle();
            bundle.putInt("label", R.string.messenger_choose_new_admin);
            bundle.putString("chatId", id);
            bundle.putBoolean("isLeavingChat", true);
            nc.navigate(R.id.startTransferOwnershipFragment, bundle, (NavOptions) null);


        } else {
            ChatDetailsFragment.showLeaveConfirmation(this.fragment, this.chat);
        }
        return Unit.INSTANCE;
    }

}
