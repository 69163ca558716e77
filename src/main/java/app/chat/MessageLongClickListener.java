/*
 * One long-click handler for several message holder types, chosen by kind. Kind 0 serves a
 * MessageViewHolder and reacts only while its MessageAdapter is in editing mode. Kinds 1 and 2 and
 * any other value serve the audio, file and two-image MessageViewHolder2 subtypes and always
 * consume the click. Each reacting branch fetches the holder's MessageActionListener and, if one
 * is present, hands it the binding adapter position and a container view.
 */
package app.chat;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseViewHolder;

public final class MessageLongClickListener implements View.OnLongClickListener {
    // Selects which kind of view holder this listener serves.
    public final int kind;
    public final BaseViewHolder holder;

    /**
     * kind must agree with the holder's class, because each branch casts the BaseViewHolder
     * without checking.
     */
    public MessageLongClickListener(BaseViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.kind;
        // z becomes the return value, so it decides whether Android treats the long click as
        // consumed.
        boolean z = true;
        BaseViewHolder baseViewHolder = this.holder;
        switch (i) {
            case 0:
                MessageViewHolder messageViewHolder = (MessageViewHolder) baseViewHolder;
                RecyclerView.Adapter<?> adapter = messageViewHolder.getBindingAdapter();
                // If the holder is unbound or its adapter is not a MessageAdapter, editing counts
                // as false.
                MessageAdapter messageAdapter = adapter instanceof MessageAdapter ? (MessageAdapter) adapter : null;
                if (!(messageAdapter != null ? messageAdapter.isEditing : false)) {
                    z = false;
                }
                if (z) {
                    MessageActionListener messageActionListener = messageViewHolder.listenerRef.get();
                    if (messageActionListener != null) {
                        messageActionListener.onItemLongClick(messageViewHolder.getBindingAdapterPosition(), messageViewHolder.messageContainer);
                    }
                }
                // Outside editing mode this returns false and leaves the event unconsumed. Inside
                // editing mode the listener is called and true is returned.
                return z;
            case 1:
                MessageViewHolder2.AudioViewHolder audioViewHolder = (MessageViewHolder2.AudioViewHolder) baseViewHolder;
                int i2 = MessageViewHolder2.AudioViewHolder.VIEW_TYPE;
                MessageActionListener messageActionListener2 = audioViewHolder.listenerRef.get();
                if (messageActionListener2 != null) {
                    int adapterPosition = audioViewHolder.getBindingAdapterPosition();
                    ConstraintLayout constraintLayout = audioViewHolder.binding.newsTitleLayout;
                    messageActionListener2.onItemLongClick(adapterPosition, constraintLayout);
                }
                return true;
            case 2:
                MessageViewHolder2.FileViewHolder fileViewHolder = (MessageViewHolder2.FileViewHolder) baseViewHolder;
                int i3 = MessageViewHolder2.FileViewHolder.VIEW_TYPE;
                MessageActionListener messageActionListener3 = fileViewHolder.listenerRef.get();
                if (messageActionListener3 != null) {
                    int adapterPosition2 = fileViewHolder.getBindingAdapterPosition();
                    ConstraintLayout constraintLayout2 = fileViewHolder.binding.messageContainer;
                    messageActionListener3.onItemLongClick(adapterPosition2, constraintLayout2);
                }
                return true;
            // Any kind other than 0, 1 or 2 lands here and is treated as a TwoImageViewHolder
            // whose contentLayout is reported.
            default:
                MessageViewHolder2.TwoImageViewHolder twoImageViewHolder = (MessageViewHolder2.TwoImageViewHolder) baseViewHolder;
                int i4 = MessageViewHolder2.TwoImageViewHolder.VIEW_TYPE;
                MessageActionListener messageActionListener4 = twoImageViewHolder.listenerRef.get();
                if (messageActionListener4 != null) {
                    int adapterPosition3 = twoImageViewHolder.getBindingAdapterPosition();
                    ConstraintLayout constraintLayout3 = twoImageViewHolder.binding.contentLayout;
                    messageActionListener4.onItemLongClick(adapterPosition3, constraintLayout3);
                }
                return true;
        }
    }
}
