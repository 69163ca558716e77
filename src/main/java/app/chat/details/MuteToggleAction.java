/*
 * Click handler that flips a chat's mute state through the fragment's chat socket service. If
 * isMutedByParticipant is exactly TRUE, it logs and launches UnmuteChatTask; for false or null, it
 * logs and launches MuteChatContinuation. Each task runs in the service's lifecycle scope with the
 * default context and start mode. The chat is the instance captured at bind time, so the choice
 * follows the state from the last bind.
 */
package app.chat.details;

import android.view.View;

import app.chat.handlers.MuteChatContinuation;
import app.chat.handlers.UnmuteChatTask;
import logging.Logger2;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.services.ChatSocketService;
import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;
import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MuteToggleAction extends Lambda implements Function1 {
    public final ChatDetailsFragment fragment;
    public final Chat chat;

    public MuteToggleAction(Chat chat, ChatDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
        this.chat = chat;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        // Muting is skipped in test mode
        if (!this.fragment.getResources().getBoolean(R.bool.is_test_mode)) {
            if (Intrinsics.areEqual(this.chat.isMutedByParticipant(), Boolean.TRUE)) {
                // chatSocketService is a late-initialised property; if it has not been set yet,
                // reading it throws an uninitialised-property exception rather than going on with
                // null.
                ChatSocketService service = this.fragment.chatSocketService;
                if (service == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("service");
                    throw null;
                }
                Logger2.log(null, "unmuteChat = " + this.chat.getId(), null, 5);
                // The coroutine runs in the service's lifecycle scope, so it is tied to the
                // service's lifecycle and leaving this screen does not cancel it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(service), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnmuteChatTask(this.chat, service, null));
            } else {
                ChatSocketService service2 = this.fragment.chatSocketService;
                if (service2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("service");
                    throw null;
                }
                Logger2.log(null, "muteChat = " + this.chat.getId(), null, 5);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(service2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MuteChatContinuation(this.chat, service2, null));
            }
        }
        return Unit.INSTANCE;
    }

}
