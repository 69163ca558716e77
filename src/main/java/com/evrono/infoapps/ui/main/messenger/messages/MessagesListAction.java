package com.evrono.infoapps.ui.main.messenger.messages;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrono.ka802800048782.databinding.FragmentMessagesBinding;
import com.evrono.ka802800048782.databinding.IncludeMessagesEmptyBinding;

import app.chat.MessageAdapter;

import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.models.User;
import com.evrono.infoapps.services.ChatSocketService;

import app.extensions.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger2;

import app.integration.PlayerManager;

import app.swipe.BaseListAdapter;

import app.session.SessionStorage;

/**
 * Applies a new message list to the chat screen. It marks the first unread message, refreshes a
 * playing item, toggles the pinned row and the list, reports delivery, and scrolls.
 */
public final class MessagesListAction extends Lambda<Unit> implements Function1<List<? extends Message>, Unit> {
    public final MessagesFragment $this_with;

    public MessagesListAction(MessagesFragment messagesFragment) {
        super(1);
        this.$this_with = messagesFragment;
    }

    @Override
    public Unit invoke(List<? extends Message> list) {
        invoke2((List<Message>) list);
        return Unit.INSTANCE;
    }

    public void invoke2(List<Message> messages) {
        boolean z;
        Message lastItem;
        RecyclerView recyclerView3;
        RecyclerView recyclerView4;
        View view2;
        IncludeMessagesEmptyBinding chatItemBinding;
        RecyclerView recyclerView5;
        RecyclerView recyclerView6;
        Intrinsics.checkNotNullParameter(messages, "messages");
        Logger2.logWithDefaults(null, "list was updated = " + messages.size(), null, 5);
        // This is the item count before the new list is submitted. It is compared with the new
        // size later to detect added messages.
        int unboxOrZero = CommonExtensionsKt.unboxOrZero((Integer) this.$this_with.getAdapter().getItemCount());
        List<Message> list = messages;
        // True when at least one message is not read yet
        z = false;
        if (!list.isEmpty()) {
            Iterator<Message> it = list.iterator();
            while (it.hasNext()) {
                // A null isRead counts as unread, because only Boolean.TRUE counts as read.
                if (!Intrinsics.areEqual(it.next().isRead(), Boolean.TRUE)) {
                    z = true;
                    break;
                }
            }
        }
        Iterator<Message> it2 = messages.iterator();
        // Index of the first unread message, or -1 when all are read. For example, read, read,
        // unread gives 2.
        int i = 0;
        while (true) {
            if (it2.hasNext()) {
                if (!Intrinsics.areEqual(it2.next().isRead(), Boolean.TRUE)) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        Logger2.logWithDefaults(null, "unread position " + i, null, 5);
        FragmentMessagesBinding binding = this.$this_with.getBinding();
        RecyclerView.LayoutManager layoutManager = null;
        if (binding != null && (recyclerView6 = binding.list) != null) {
            layoutManager = recyclerView6.getLayoutManager();
        }
        LinearLayoutManager linearLayoutManager = null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        // The unread marker is set only when the last item is not in view, or nothing is visible,
        // and an unread message exists. The count here still belongs to the list before
        // submission.
        if (linearLayoutManager != null
                && (linearLayoutManager.findLastVisibleItemPosition() != this.$this_with.getAdapter().getItemCount() - 1
                    || linearLayoutManager.findLastVisibleItemPosition() == -1)
                && i != -1) {
            BaseListAdapter adapter = this.$this_with.getAdapter();
            MessageAdapter messageAdapter = adapter instanceof MessageAdapter ? (MessageAdapter) adapter : null;
            if (messageAdapter != null) {
                String id = messages.get(i).getId();
                String draft = messageAdapter.draft;
                // An existing marker is kept. The first unread id is stored only when draft is
                // null or empty.
                if (draft == null || draft.length() == 0) {
                    messageAdapter.draft = id;
                }
            }
        }
        // The playing item is looked up among the items before the new list is submitted.
        Iterator it3 = this.$this_with.getAdapter().items.iterator();
        while (true) {
            if (it3.hasNext()) {
                Object next = it3.next();
                if (((Message) next).isPlaying()) {
                    lastItem = (Message) next;
                    break;
                }
            } else {
                lastItem = null;
                break;
            }
        }
        PlayerManager playerManager = this.$this_with.getAudioPlayer();
        // Both branches submit the list. When the player is playing and an item is marked playing,
        // that object's row is refreshed afterwards.
        if (!CommonExtensionsKt.isTrue(playerManager != null ? Boolean.valueOf(playerManager.isPlaying()) : null) || lastItem == null) {
            this.$this_with.submitMessages(list);
        } else {
            this.$this_with.submitMessages(list);
            this.$this_with.getAdapter().notifyItemChanged(this.$this_with.getAdapter().items.indexOf(lastItem));
        }
        FragmentMessagesBinding binding2 = this.$this_with.getBinding();
        if (!(binding2 == null || (chatItemBinding = binding2.emptyInclude) == null || (view2 = chatItemBinding.emptyLayout) == null)) {
            // The empty state is visible only while the adapter has no messages.
            view2.setVisibility(this.$this_with.getAdapter().isEmpty() ? 0 : 8);
        }
        FragmentMessagesBinding binding3 = this.$this_with.getBinding();
        if (!(binding3 == null || (recyclerView5 = binding3.list) == null)) {
            // The message list is hidden while the adapter has no items.
            recyclerView5.setVisibility(!this.$this_with.getAdapter().items.isEmpty() ? 0 : 8);
        }
        // Messages from other users that were not confirmed as delivered yet
        ArrayList arrayList = new ArrayList();
        for (Message message : list) {
            boolean z3 = false;
            if (!message.isDelivered()) {
                User sender = message.getSender();
                SessionStorage session = this.$this_with.getPreferences();
                // A null sender compares as a null id. It therefore counts as another user unless
                // the session's user id is null too.
                if (!Intrinsics.areEqual(sender != null ? sender.getId() : null, session != null ? session.getUserId() : null)) {
                    z3 = true;
                }
            }
            if (z3) {
                arrayList.add(message);
            }
        }
        // An empty result becomes null, so no receipt call is made.
        if (arrayList.isEmpty()) {
            arrayList = null;
        }
        if (arrayList != null) {
            ChatSocketService service = this.$this_with.service;
            // service must be initialized by the time any undelivered message arrives, or this
            // throws. Receipts are only sent while the socket is connected.
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            } else if (service.isConnected()) {
                ChatSocketService service2 = this.$this_with.service;
                if (service2 != null) {
                    service2.sendMessagesReceived(this.$this_with.getDraft(), arrayList);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("service");
                    throw null;
                }
            }
        }
        boolean initialLoad = this.$this_with.initialLoad;
        // On the first load with unread messages, scroll to the first unread message with a 56 dp
        // offset. The offset is 0 without a context.
        if (initialLoad && z) {
            Iterator<Message> it4 = messages.iterator();
            int i2 = 0;
            while (true) {
                if (!it4.hasNext()) {
                    i2 = -1;
                    break;
                } else if (!Intrinsics.areEqual(it4.next().isRead(), Boolean.TRUE)) {
                    break;
                } else {
                    i2++;
                }
            }
            FragmentMessagesBinding binding4 = this.$this_with.getBinding();
            RecyclerView.LayoutManager layoutManager2 = (binding4 == null || (recyclerView4 = binding4.list) == null) ? null : recyclerView4.getLayoutManager();
            LinearLayoutManager linearLayoutManager3 = layoutManager2 instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager2 : null;
            if (linearLayoutManager3 != null) {
                Context context = this.$this_with.getContext();
                linearLayoutManager3.scrollToPositionWithOffset(i2, CommonExtensionsKt.unboxOrZero((Integer) (context != null ? Integer.valueOf((int) CommonExtensionsKt.dpToPx(context, 56.0f)) : null)));
            }
        } else if (initialLoad || messages.size() > unboxOrZero) {
            FragmentMessagesBinding binding5 = this.$this_with.getBinding();
            RecyclerView.LayoutManager layoutManager3 = (binding5 == null || (recyclerView3 = binding5.list) == null) ? null : recyclerView3.getLayoutManager();
            LinearLayoutManager linearLayoutManager4 = layoutManager3 instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager3 : null;
            if (linearLayoutManager4 != null && linearLayoutManager4.findLastVisibleItemPosition() == this.$this_with.getAdapter().getItemCount() - 2) {
                this.$this_with.scrollToBottom();
            }
        }
        // This stays true while the list holds at most one message. An empty or single-message
        // update is therefore still handled as a first load.
        this.$this_with.initialLoad = messages.size() <= 1;
    }
}
