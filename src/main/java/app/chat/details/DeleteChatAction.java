/*
 * Confirmed-delete action that reads the chat id from the fragment's arguments, shows the view
 * model's loading state and launches DeleteChatTask with that id. DeleteChatMenuListener passes it
 * as the confirm callback of its delete dialog.
 */
package app.chat.details;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteChatAction extends Lambda implements Function0 {
    public final ChatDetailsFragment fragment;

    public DeleteChatAction(ChatDetailsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ChatDetailsViewModel vm = (ChatDetailsViewModel) this.fragment.getViewModel();
        String id = this.fragment.getChatDetailsArgs().chatId;

        // A null chat id throws here, before loading is shown or any task starts.
        Intrinsics.checkNotNullParameter(id, "chatId");
        vm.showLoading();
        BaseViewModel.launch(vm, new DeleteChatTask(vm, id, null));
        return Unit.INSTANCE;
    }

}
