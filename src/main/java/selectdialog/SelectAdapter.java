/*
 * RecyclerView adapter for SelectDialog's list of SelectItem rows. onCreateViewHolder chooses a
 * checkbox row or a radio row, and each holder receives this adapter as its SelectionListener.
 * onItemClicked first lets SelectableAdapter handle the click, then forwards the item to the
 * listener given at construction, which SelectDialog uses to track its chosen values.
 */
package selectdialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import com.evrono.ka802800048782.R;

import app.ui.binding.ContainerBinding;
import app.ui.binding.DateDividerBinding;

import androidx.viewbinding.ViewBindings;

import selection.SelectableViewHolder;
import selection.SelectableAdapter;

import java.lang.ref.WeakReference;

public final class SelectAdapter<T> extends SelectableAdapter<SelectItem<T>, SelectableViewHolder<SelectItem<T>>> {
    /**
     * Held weakly, so the adapter does not keep its listener alive; once the listener is
     * collected, clicks still go through the superclass but nobody is told.
     */
    public final WeakReference<SelectionListener<T>> listenerRef;

    public SelectAdapter(boolean z, SelectionListener<T> selectionListener) {
        // The first and third arguments are fixed; only z varies, and SelectAdapterFactory passes
        // the dialog's multiple flag for it.
        super(true, z, 4);
        Intrinsics.checkNotNullParameter(selectionListener, "listener");
        this.listenerRef = new WeakReference<>(selectionListener);
    }

    @Override
    public final void onItemClicked(SelectItem<T> selectable) {
        SelectItem selectItem = (SelectItem) selectable;
        // The superclass handles the click first, and onItemChanged then reads the item's selected
        // flag, so the listener sees whatever state that handling left.
        super.onItemClicked(selectItem);
        SelectionListener<T> selectionListener = this.listenerRef.get();
        if (selectionListener != null) {
            selectionListener.onItemChanged(selectItem);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Check boxes when the flag is set, radio buttons otherwise
        if (this.multiSelect) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_multiple_select, viewGroup, false);
            // Both row layouts use the same cbSelect ID; if it is missing, a NullPointerException
            // names it instead of a holder being returned.
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cbSelect);
            if (checkBox != null) {
                return new CheckboxViewHolder(new DateDividerBinding((ConstraintLayout) view, checkBox, 1), this);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cbSelect)));
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_single_select, viewGroup, false);
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.cbSelect);
        if (radioButton != null) {
            return new RadioViewHolder(new ContainerBinding((ConstraintLayout) view, radioButton, 3), this);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cbSelect)));
    }
}
