package com.evrono.infoapps.ui.main.messenger.messages;

import android.view.View;

import com.evrono.ka802800048782.databinding.FragmentMessagesBinding;

import com.evrono.infoapps.models.Chat;
import com.evrono.infoapps.models.User;
import com.evrono.infoapps.ui.views.InputAwareConstraintLayout;

import app.extensions.CommonExtensionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.navargs2.MessagesViewModel;

/**
 * The composer is shown only if three things hold: the chat is active, chatting of that kind is
 * enabled for this user, and, for one-to-one chats, no participant is inactive.
 */
public final class ChatSettingsAction extends Lambda<Unit> implements Function1<Chat, Unit> {
    public final MessagesViewModel $binding;
    public final MessagesFragment $this_with;

    public ChatSettingsAction(MessagesFragment messagesFragment, MessagesViewModel messagesViewModel) {
        super(1);
        this.$binding = messagesViewModel;
        this.$this_with = messagesFragment;
    }

    @Override
    public Unit invoke(Chat chat) {
        invoke2(chat);
        return Unit.INSTANCE;
    }

    public void invoke2(Chat chatSettings) {
        boolean z;
        View view;
        InputAwareConstraintLayout inputAwareConstraintLayout;
        Intrinsics.checkNotNullParameter(chatSettings, "chatSettings");
        boolean z2 = false;
        boolean z3 = true;
        if (chatSettings.isIndividual()) {
            // There is a separate flag for one-to-one and group chats. A missing preference counts
            // as disabled.
            z = this.$binding.getSession().prefs.getBoolean("is_individual_chat_active_for_user", false);
        } else {
            z = this.$binding.getSession().prefs.getBoolean("is_group_chat_active_for_user", false);
        }
        boolean isActive = chatSettings.isActive();
        if (isActive && z) {
            if (chatSettings.isIndividual()) {
                List<User> participants = chatSettings.getParticipants();
                Boolean bool = null;
                // A null participant list does not hide the composer. Only a participant found
                // inactive does.
                if (participants != null) {
                    // True when any participant has been deactivated
                    Iterator<User> it = participants.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            User user = it.next();
                            // A participant must pass both isActive and isIndividualActive to
                            // count as active.
                            if (!(user.isActive() && user.isIndividualActive())) {
                                z2 = true;
                                break;
                            }
                        } else {
                            z2 = false;
                            break;
                        }
                    }
                    bool = Boolean.valueOf(z2);
                }
                if (CommonExtensionsKt.isTrue(bool)) {
                    z3 = false;
                }
            }
        } else {
            z3 = false;
        }
        FragmentMessagesBinding binding = this.$this_with.getBinding();
        if (!(binding == null || (view = binding.inputView) == null)) {
            // 8 is GONE and 0 is VISIBLE.
            view.setVisibility(!z3 ? 8 : 0);
        }
        // When the composer is hidden, the input layout's callback is cleared as well.
        if (!z3) {
            FragmentMessagesBinding binding2 = this.$this_with.getBinding();
            if (!(binding2 == null || (inputAwareConstraintLayout = binding2.container) == null)) {
                inputAwareConstraintLayout.clearCallback();
            }
        }
    }
}
