/*
 * One long-click handler shared by two MessageViewHolder2 subtypes, chosen by kind. Kind 0 treats
 * the holder as a SingleImageViewHolder and any other value as a ThreeImageViewHolder. Each branch
 * looks up the holder's MessageActionListener and, if one is present, passes the binding adapter
 * position and that holder's container layout to onItemLongClick.
 */
package app.chat;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerLongClickListener implements View.OnLongClickListener {
    // Selects which kind of view holder this listener serves.
    public final int kind;
    public final MessageViewHolder2 holder;

    /**
     * The kind must match the holder's real class, because onLongClick casts without checking and
     * a mismatch throws ClassCastException.
     */
    public ContainerLongClickListener(MessageViewHolder2 messageViewHolder2, int i) {
        this.kind = i;
        this.holder = messageViewHolder2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.kind;
        MessageViewHolder2 messageViewHolder2 = this.holder;
        switch (i) {
            case 0:
                MessageViewHolder2.SingleImageViewHolder singleImageViewHolder = (MessageViewHolder2.SingleImageViewHolder) messageViewHolder2;
                MessageActionListener messageActionListener = singleImageViewHolder.listenerRef.get();
                // A missing listener skips the callback, yet true is still returned, so the long
                // click is consumed either way.
                if (messageActionListener != null) {
                    int adapterPosition = singleImageViewHolder.getBindingAdapterPosition();
                    ConstraintLayout constraintLayout = singleImageViewHolder.binding.chatNewsPlayerLayout;
                    messageActionListener.onItemLongClick(adapterPosition, constraintLayout);
                }
                return true;
            default:
                MessageViewHolder2.ThreeImageViewHolder threeImageViewHolder = (MessageViewHolder2.ThreeImageViewHolder) messageViewHolder2;
                int i2 = MessageViewHolder2.ThreeImageViewHolder.VIEW_TYPE;
                MessageActionListener messageActionListener2 = threeImageViewHolder.listenerRef.get();
                if (messageActionListener2 != null) {
                    int adapterPosition2 = threeImageViewHolder.getBindingAdapterPosition();
                    // messageContainer is cast to ConstraintLayout here, so the bound layout must
                    // use that type for this holder.
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) threeImageViewHolder.binding.messageContainer;
                    messageActionListener2.onItemLongClick(adapterPosition2, constraintLayout2);
                }
                return true;
        }
    }
}
