/*
 * Zero-argument action that shows the view model's loading state and then launches a background
 * task for the chat. It picks the task by chat kind: individual chats get IndividualChatTask and
 * all others get GroupChatTask. Both branches fetch the view model from the fragment at invoke
 * time and pass null as the task's last constructor argument.
 */
package app.chat.details;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatActionRunner extends Lambda implements Function0 {
    public final Chat chat;
    public final ChatDetailsFragment fragment;

    public ChatActionRunner(Chat chat, ChatDetailsFragment fragment) {
        super(0);
        this.chat = chat;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (this.chat.isIndividual()) {
            ChatDetailsViewModel vm = (ChatDetailsViewModel) this.fragment.getViewModel();
            // showLoading comes before launch, so the loading state is already set when the task
            // starts.
            vm.showLoading();
            BaseViewModel.launch(vm, new IndividualChatTask(vm, this.chat, null));
        } else {
            ChatDetailsViewModel vm = (ChatDetailsViewModel) this.fragment.getViewModel();
            vm.showLoading();
            BaseViewModel.launch(vm, new GroupChatTask(vm, this.chat, null));
        }
        return Unit.INSTANCE;
    }

}
