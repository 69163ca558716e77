/*
 * Confirm action of the remove-participant dialog. It reads the chat id from the fragment's
 * arguments and the id of the captured user, shows loading on the view model and launches
 * RemoveParticipantTask with both ids. Both ids are checked for null first, so a null id throws
 * before loading is shown.
 */
package app.chat.details;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.User;
import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveParticipantAction extends Lambda implements Function0 {
    public final ChatDetailsFragment fragment;
    public final User user;

    public RemoveParticipantAction(ChatDetailsFragment fragment, User user) {
        super(0);
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        ChatDetailsViewModel vm = (ChatDetailsViewModel) this.fragment.getViewModel();
        String id = this.fragment.getChatDetailsArgs().chatId;
        String id2 = this.user.getId();
        Intrinsics.checkNotNullParameter(id, "chatId");
        Intrinsics.checkNotNullParameter(id2, "participantId");
        vm.showLoading();
        BaseViewModel.launch(vm, new RemoveParticipantTask(vm, id, id2, null));
        return Unit.INSTANCE;
    }

}
