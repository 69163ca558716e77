/*
 * Click handler for one item: it first forwards the click to the view holder's onViewClicked,
 * then, only when selectable was true at creation, reports the item to the holder's selection
 * listener.
 */
package selection;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final Selectable item;
    public final boolean selectable;
    public final SelectableViewHolder viewHolder;

    public ItemClickListener(SelectableViewHolder viewHolder, Selectable item, boolean selectable) {
        this.viewHolder = viewHolder;
        this.item = item;
        this.selectable = selectable;
    }

    @Override
    public final void onClick(View view) {
        this.viewHolder.onViewClicked(view, this.item);
        if (this.selectable) {
            // The holder keeps the listener in a WeakReference, so it may already be gone; a null
            // result skips the selection callback.
            SelectionListener selectionListener = (SelectionListener) this.viewHolder.listener.get();
            if (selectionListener != null) {
                selectionListener.onItemClicked(this.item);
            }
        }
    }

}
