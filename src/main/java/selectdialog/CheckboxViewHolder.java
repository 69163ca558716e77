/*
 * Multi-select row holder that shows a SelectItem on a CheckBox. bind writes the item's label and
 * its stored selected flag, while onSelected and onDeselected, called through the
 * SelectableViewHolder machinery, tick or clear the box as the selection changes. SelectAdapter
 * creates it from the item_multiple_select layout when its multiSelect flag is set and passes
 * itself as the SelectionListener.
 */
package selectdialog;

import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.DateDividerBinding;

import selection.SelectionListener;
import selection.Selectable;
import selection.SelectableViewHolder;

public final class CheckboxViewHolder<T> extends SelectableViewHolder {
    public final DateDividerBinding binding;

    public CheckboxViewHolder(DateDividerBinding binding, SelectionListener<SelectItem<T>> selectionListener) {
        super(binding.getConstraintRoot(), selectionListener);
        Intrinsics.checkNotNullParameter(selectionListener, "adapterCallback");
        Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
        this.binding = binding;
    }

    @Override
    public final void onDeselected(Selectable selectable) {
        Intrinsics.checkNotNullParameter((SelectItem) selectable, "item");
        ((CheckBox) this.binding.news).setChecked(false);
    }

    @Override
    public final void onSelected(Selectable selectable) {
        Intrinsics.checkNotNullParameter((SelectItem) selectable, "item");
        ((CheckBox) this.binding.news).setChecked(true);
    }

    @Override
    public final void bind(Object obj) {
        // String.valueOf turns any T, including null, into a label, so a null item shows as
        // "null".
        SelectItem<T> selectItem = (SelectItem) obj;
        Intrinsics.checkNotNullParameter(selectItem, "item");
        DateDividerBinding dateDividerBinding = this.binding;
        ((CheckBox) dateDividerBinding.news).setText(String.valueOf(selectItem.item));
        ((CheckBox) dateDividerBinding.news).setChecked(selectItem.selected);
    }
}
