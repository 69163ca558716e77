package com.evrono.infoapps.ui.main.messenger.create_group_chat;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.swipe.BaseListAdapter;
import app.swipe.SwipeToRemoveCallback;

/**
 * Swipe-to-remove for the participant list. Removal works on the fragment's adapter, not on this
 * callback's own state.
 */
public final class GroupChatSwipeCallback extends SwipeToRemoveCallback {
    public final CreateGroupChatFragment fragment;

    public GroupChatSwipeCallback(RecyclerView recyclerView, Context ctx, CreateGroupChatFragment createGroupChatFragment) {
        super(recyclerView, ctx);
        this.fragment = createGroupChatFragment;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler");
        Intrinsics.checkNotNullExpressionValue(ctx, "ctx");
    }

    @Override
    public final void removeItemAt(int position) {
        CreateGroupChatFragment createGroupChatFragment = this.fragment;
        BaseListAdapter adapter = createGroupChatFragment.getAdapter();
        // The backing list shrinks before the notify, so the adapter's count already matches the
        // removal it announces.
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        // Once a single participant is left, swiping is turned off
        if (createGroupChatFragment.getAdapter().items.size() == 1) {
            SwipeToRemoveCallback swipeToRemoveCallback = createGroupChatFragment.participantsAdapter;
            if (swipeToRemoveCallback == null) {
                // swipeToDeleteCallback must be set before the list can shrink to one item, or
                // this throws.
                Intrinsics.throwUninitializedPropertyAccessException("swipeToDeleteCallback");
                throw null;
            }
            // Swiping is turned off by dropping the touch listener and detaching the
            // ItemTouchHelper. Nothing here turns it back on.
            swipeToRemoveCallback.recyclerView.setOnTouchListener(null);
            ((ItemTouchHelper) swipeToRemoveCallback.touchHelper.getValue()).attachToRecyclerView(null);
        }
    }
}
