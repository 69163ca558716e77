/*
 * Single-select row holder that shows a SelectItem on a RadioButton. bind sets the button's
 * checked state from the item's selected flag and its label from String.valueOf of the item, while
 * onSelected and onDeselected check or uncheck it as the selection moves. SelectAdapter builds it
 * from the item_single_select layout when multiSelect is off and passes itself as the
 * SelectionListener.
 */
package selectdialog;

import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ContainerBinding;

import selection.SelectionListener;
import selection.Selectable;
import selection.SelectableViewHolder;

public final class RadioViewHolder<T> extends SelectableViewHolder {
    public final ContainerBinding binding;

    public RadioViewHolder(ContainerBinding containerBinding, SelectionListener<SelectItem<T>> selectionListener) {
        super(containerBinding.getContentLayout(), selectionListener);
        Intrinsics.checkNotNullParameter(selectionListener, "adapterCallback");
        Intrinsics.checkNotNullExpressionValue(containerBinding.getContentLayout(), "binding.root");
        this.binding = containerBinding;
    }

    @Override
    public final void onDeselected(Selectable selectable) {
        Intrinsics.checkNotNullParameter((SelectItem) selectable, "item");
        ((RadioButton) this.binding.extraView).setChecked(false);
    }

    @Override
    public final void onSelected(Selectable selectable) {
        Intrinsics.checkNotNullParameter((SelectItem) selectable, "item");
        ((RadioButton) this.binding.extraView).setChecked(true);
    }

    @Override
    public final void bind(Object obj) {
        SelectItem<T> selectItem = (SelectItem) obj;
        Intrinsics.checkNotNullParameter(selectItem, "item");
        // The checked state is set on every bind because a recycled holder keeps whatever state
        // the previous item left on the button.
        ContainerBinding containerBinding = this.binding;
        ((RadioButton) containerBinding.extraView).setChecked(selectItem.selected);
        ((RadioButton) containerBinding.extraView).setText(String.valueOf(selectItem.item));
    }
}
