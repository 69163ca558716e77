/*
 * Long-click handler for one item: when selectable was false, meaning selection was not yet active
 * at bind time, it tells the holder's listener, if still reachable, that selection has started.
 */
package selection;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final Selectable item;
    public final boolean selectable;
    public final SelectableViewHolder viewHolder;

    public ItemLongClickListener(SelectableViewHolder viewHolder, Selectable item, boolean selectable) {
        this.selectable = selectable;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!this.selectable) {
            SelectableViewHolder selectableViewHolder = this.viewHolder;
            SelectionListener selectionListener = (SelectionListener) selectableViewHolder.listener.get();
            if (selectionListener != null) {
                selectionListener.onSelectionStarted();
            }
        }
        // Returning true marks the long click as handled, so Android does not also fire the item's
        // click listener.
        return true;
    }

}
