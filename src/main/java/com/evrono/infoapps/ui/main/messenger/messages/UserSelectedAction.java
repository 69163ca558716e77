package com.evrono.infoapps.ui.main.messenger.messages;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * When a user is picked, opens a chat with that user and passes along the current chat's name.
 */
public final class UserSelectedAction extends Lambda<Unit> implements Function1<User, Unit> {
    public final MessagesFragment $this_with;
    public final Chat $chat;

    public UserSelectedAction(MessagesFragment messagesFragment, Chat chat) {
        super(1);
        this.$this_with = messagesFragment;
        this.$chat = chat;
    }

    @Override
    public Unit invoke(User user) {
        invoke2(user);
        return Unit.INSTANCE;
    }

    public void invoke2(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // The name is read at pick time, from the chat object captured at construction.
        String name = this.$chat.getName();
        MessagesFragment.setupQuietTime(this.$this_with, name, user);
    }
}
