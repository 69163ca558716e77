/*
 * Long-click handler for two MessageViewHolder2 subtypes, chosen by kind. Kind 0 handles a
 * FourImageViewHolder through its newsTitleLayout, and any other value handles a TextViewHolder
 * through its chatNewsPlayerLayout. Each branch reads the holder's MessageActionListener and, when
 * one is available, reports the binding adapter position and that layout through onItemLongClick.
 */
package app.chat;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemLongClickListener implements View.OnLongClickListener {
    // Selects which kind of view holder this listener serves.
    public final int kind;
    public final MessageViewHolder2 holder;

    /**
     * Callers must pair kind with the holder's actual subtype, since onLongClick casts without
     * checking and a mismatch throws ClassCastException.
     */
    public ItemLongClickListener(MessageViewHolder2 messageViewHolder2, int i) {
        this.kind = i;
        this.holder = messageViewHolder2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.kind;
        MessageViewHolder2 messageViewHolder2 = this.holder;
        switch (i) {
            case 0:
                MessageViewHolder2.FourImageViewHolder fourImageViewHolder = (MessageViewHolder2.FourImageViewHolder) messageViewHolder2;
                MessageActionListener messageActionListener = fourImageViewHolder.listenerRef.get();
                if (messageActionListener != null) {
                    // getBindingAdapterPosition can return RecyclerView.NO_POSITION (-1) when the
                    // holder is not bound, and that value is passed on unchanged.
                    int adapterPosition = fourImageViewHolder.getBindingAdapterPosition();
                    ConstraintLayout constraintLayout = fourImageViewHolder.binding.newsTitleLayout;
                    messageActionListener.onItemLongClick(adapterPosition, constraintLayout);
                }
                // Returning true consumes the event even when no listener was present.
                return true;
            default:
                MessageViewHolder2.TextViewHolder textViewHolder = (MessageViewHolder2.TextViewHolder) messageViewHolder2;
                int i2 = MessageViewHolder2.TextViewHolder.VIEW_TYPE;
                MessageActionListener messageActionListener2 = textViewHolder.listenerRef.get();
                if (messageActionListener2 != null) {
                    int adapterPosition2 = textViewHolder.getBindingAdapterPosition();
                    ConstraintLayout constraintLayout2 = textViewHolder.binding.chatNewsPlayerLayout;
                    messageActionListener2.onItemLongClick(adapterPosition2, constraintLayout2);
                }
                return true;
        }
    }
}
