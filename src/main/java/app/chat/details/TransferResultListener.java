/*
 * Fragment result callback that LeaveChatAction registers for the transfer ownership request. It
 * ignores the request key and shows the leave confirmation for the captured chat only when the
 * bundle's transfer success flag is true. A missing flag reads as false, so in that case nothing
 * happens.
 */
package app.chat.details;

import android.os.Bundle;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransferResultListener extends Lambda implements Function2 {
    public final ChatDetailsFragment fragment;
    public final Chat chat;

    public TransferResultListener(Chat chat, ChatDetailsFragment fragment) {
        super(2);
        this.fragment = fragment;
        this.chat = chat;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String requestKey = (String) p1;
        Bundle bundle = (Bundle) p2;
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (bundle.getBoolean("is_transfer_success_key")) {
            ChatDetailsFragment.showLeaveConfirmation(this.fragment, this.chat);
        }
        return Unit.INSTANCE;
    }

}
