/*
 * Forwards a long click on a FiveImageViewHolder's item to the MessageActionListener the holder
 * references. It passes the holder's binding adapter position and its messageContainer layout.
 */
package app.chat;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BindingLongClickListener implements View.OnLongClickListener {
    public final MessageViewHolder2.FiveImageViewHolder holder;

    public BindingLongClickListener(MessageViewHolder2.FiveImageViewHolder fiveImageViewHolder) {
        this.holder = fiveImageViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MessageViewHolder2.FiveImageViewHolder fiveImageViewHolder = this.holder;
        MessageActionListener messageActionListener = fiveImageViewHolder.listenerRef.get();
        // When the reference yields no listener the callback is skipped, but onLongClick still
        // returns true, so the event counts as consumed either way.
        if (messageActionListener != null) {
            int adapterPosition = fiveImageViewHolder.getBindingAdapterPosition();
            ConstraintLayout constraintLayout = fiveImageViewHolder.binding.messageContainer;
            messageActionListener.onItemLongClick(adapterPosition, constraintLayout);
        }
        return true;
    }
}
