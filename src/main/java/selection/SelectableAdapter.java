/*
 * RecyclerView adapter that tracks which items are selected and redraws only rows whose selection
 * changes. Each full bind attaches click and long-click listeners that hold the selectionActive
 * value read at that bind; a long click while inactive calls onSelectionStarted, which turns
 * selection on and rebinds every row. Clicks reach onItemClicked, which flips items independently
 * in multiSelect mode or hands off to toggleItem for single selection. Each change is sent as a
 * Boolean payload that the partial bind passes to the holder's applyPayload.
 */
package selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import app.swipe.BaseListAdapter;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A container class for [Selectable] items and their [ViewHolder]s.
 */
public abstract class SelectableAdapter<T extends Selectable, VH extends SelectableViewHolder<T>> extends BaseListAdapter<T, VH> implements SelectionListener<T> {

    public final boolean multiSelect;

    public boolean selectionActive;

    @Override
    public boolean isSelectionEnabled() {
        return selectionActive;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public SelectableAdapter(boolean selectionActive, boolean multiSelect, int defaultsMask) {
        // Bit 4 supplies EmptyList.INSTANCE as the initial items; with it clear the superclass
        // receives null.
        super((defaultsMask & 4) != 0 ? EmptyList.INSTANCE : null);
        selectionActive = (defaultsMask & 1) != 0 ? false : selectionActive;
        multiSelect = (defaultsMask & 2) != 0 ? true : multiSelect;
        this.selectionActive = selectionActive;
        this.multiSelect = multiSelect;
    }

    @Override
    public final void onBindViewHolder(VH vh, int position) {
        T t = (T) ((Selectable) getItem(position));
        boolean selectionActive = this.selectionActive;
        vh.bind(t);
        onItemBound(t);
        // Listeners are rebuilt on each bind because they capture selectionActive by value; rows
        // bound before selection began see the new value only when rebound.
        ItemClickListener itemClickListener = new ItemClickListener(vh, t, selectionActive);
        View view = vh.itemView;
        view.setOnClickListener(itemClickListener);
        view.setOnLongClickListener(new ItemLongClickListener(vh, t, selectionActive));
    }

    /** Called after each item is bound; subclasses track the items that arrive selected. */
    public void onItemBound(T item) {
    }

    /**
     * Marks every current item that list contains as selected and notifies its row without a
     * payload; items missing from list keep whatever state they already have.
     */
    public void setSelectedItems(List<? extends T> list) {
        T t;
        int index = 0;
        for (Object obj : this.items) {
            int next = index + 1;
            // index turns negative only after wrapping past Integer.MAX_VALUE, which is reported
            // as an index overflow.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (list.contains((T) ((Selectable) obj))) {
                t = (T) ((Selectable) obj);
            } else {
                t = null;
            }
            if (t != null) {
                t.setSelected(true);
                notifyItemChanged(index);
            }
            index = next;
        }
    }

    public void toggleAt(int position) {
        // -1 is RecyclerView's no-position value; it and positions at or past the item count are
        // ignored.
        if (position != -1 && position < getItemCount()) {
            toggleItem((T) ((Selectable) getItem(position)));
        }
    }

    /**
     * Single-selection toggle that acts only on an unselected item, so an item already selected
     * stays selected. For items [A selected, B, C], toggleItem(B) clears A, notifies row 0 with
     * FALSE and calls onItemUnselected(A), then selects B and notifies row 1 with TRUE.
     */
    public final void toggleItem(T t) {
        if (!t.isSelected()) {
            ArrayList arrayList = this.items;
            Iterator it = arrayList.iterator();
            int selectedIndex = 0;
            while (true) {
                if (it.hasNext()) {
                    if (((Selectable) it.next()).isSelected()) {
                        break;
                    }
                    selectedIndex++;
                } else {
                    selectedIndex = -1;
                    break;
                }
            }
            Integer previousIndex = Integer.valueOf(selectedIndex);
            boolean inList = false;
            if (previousIndex.intValue() == -1) {
                previousIndex = null;
            }
            if (previousIndex != null) {
                int intValue = previousIndex.intValue();
                ((Selectable) arrayList.get(intValue)).setSelected(false);
                notifyItemChanged(intValue, Boolean.FALSE);
                onItemUnselected((T) ((Selectable) arrayList.get(intValue)));
            }
            // t was unselected, so this always sets it; if t is not in items it is marked but no
            // row is notified.
            t.setSelected(!t.isSelected());
            Integer index = Integer.valueOf(arrayList.indexOf(t));
            if (!(index.intValue() == -1)) {
                inList = true;
            }
            Integer num = null;
            if (inList) {
                num = index;
            }
            if (num != null) {
                notifyItemChanged(num.intValue(), t.isSelected());
            }
        }
    }

    @Override
    public void onItemClicked(T item) {
        // In multiSelect mode each click flips only this item and sends its new state as the
        // payload; an item not found by indexOf changes state without a redraw.
        if (this.multiSelect) {
            item.setSelected(!item.isSelected());
            Integer valueOf = Integer.valueOf(this.items.indexOf(item));
            if (!(valueOf.intValue() != -1)) {
                valueOf = null;
            }
            if (valueOf != null) {
                notifyItemChanged(valueOf.intValue(), item.isSelected());
                return;
            }
            return;
        }
        toggleItem(item);
    }

    @Override
    public void onItemUnselected(T item) {
    }

    @Override
    public final void onSelectionStarted() {
        this.selectionActive = true;
        // A full rebind gives every row listeners that carry the new selectionActive value.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(VH viewHolder, int position, List<Object> list) {
        SelectableViewHolder holder = (SelectableViewHolder) viewHolder;
        // Only the first payload is used; an empty payload list falls back to the full
        // two-argument bind above through virtual dispatch.
        List list2 = (List) (!list.isEmpty() ? list : null);
        Unit unit = null;
        if (list2 != null) {
            Object payload = CollectionsKt.first(list2);
            T t = (T) ((Selectable) this.items.get(position));
            holder.applyPayload(t, this.selectionActive, payload);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ((RecyclerView.Adapter) this).onBindViewHolder((RecyclerView.ViewHolder) holder, position);
        }
    }

    public SelectableAdapter() {
        // Mask 7 applies all three defaults: selection inactive, multiSelect true and an empty
        // initial list.
        this(false, false, 7);
    }

}
