/*
 * Holds a value and a mutable selection flag; this is the row model that SelectAdapter and its
 * holders share, and setSelected changes it in place. equals and hashCode use both fields, so the
 * same value with a different flag counts as a different item.
 */
package selectdialog;

import kotlin.jvm.internal.Intrinsics;

import selection.Selectable;

public final class SelectItem<T> implements Selectable {
    public final T item;
    public boolean selected;

    public SelectItem(T t, boolean z) {
        this.item = t;
        this.selected = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectItem)) {
            return false;
        }
        SelectItem selectItem = (SelectItem) obj;
        return Intrinsics.areEqual(this.item, selectItem.item) && this.selected == selectItem.selected;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    public final int hashCode() {
        T t = this.item;
        // Example: an item whose hashCode is 5 gives 5 * 31 + 1 = 156 when selected and 155 when
        // not; a null item counts as 0.
        int hashCode = (t == null ? 0 : t.hashCode()) * 31;
        boolean z = this.selected;
        int i = z ? 1 : 0;
        return hashCode + i;
    }

    @Override
    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public final String toString() {
        boolean z = this.selected;
        return "SelectItem(item=" + this.item + ", isSelected=" + z + ")";
    }
}
