/*
 * Callback with no arguments that adds a user to the chat open in a details fragment. On invoke it
 * reads the chat id from the fragment's navigation arguments and takes the user it was built with.
 * It turns on the view model's loading state, then launches an add-user coroutine through the view
 * model and returns Unit at once.
 */
package app.chat.details;

import app.ui.base.BaseViewModel;
import com.evrono.infoapps.models.User;
import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddChatUserAction extends Lambda implements Function0 {
    public final ChatDetailsFragment fragment;
    public final User user;

    public AddChatUserAction(ChatDetailsFragment chatDetailsFragment, User user) {
        super(0);
        this.fragment = chatDetailsFragment;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        ChatDetailsFragment chatDetailsFragment = this.fragment;
        ChatDetailsViewModel chatDetailsViewModel = (ChatDetailsViewModel) chatDetailsFragment.getViewModel();
        String str = chatDetailsFragment.getChatDetailsArgs().chatId;
        User user = this.user;
        // Both values are null-checked before loading is shown, so a null chat id or user throws
        // here rather than inside the coroutine.
        Intrinsics.checkNotNullParameter(str, "chatId");
        Intrinsics.checkNotNullParameter(user, "user");
        // Loading is switched on before the launch, so it is already visible when the request
        // starts.
        chatDetailsViewModel.showLoading();
        BaseViewModel.launch(chatDetailsViewModel, new AddChatUserCoroutine(chatDetailsViewModel, str, user, null));
        return Unit.INSTANCE;
    }
}
