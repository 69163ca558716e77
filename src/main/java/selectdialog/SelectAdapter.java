package selectdialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.datepicker.z;
import com.evrono.ka802800048782.R;
import com.evrono.ka802800048782.R.ViewId;

import app.ui.binding.ContainerBinding;
import app.ui.binding.DateDividerBinding;

import j9.ViewBindings;

import selection.Selectable;
import selection.SelectableAdapter;

import java.lang.ref.WeakReference;

/**
 * The listener is held weakly, so this field does not keep the dialog alive. Once the listener is
 * collected, changes are no longer reported.
 */
public final class SelectAdapter<T> extends SelectableAdapter {
    public final WeakReference<SelectionListener<T>> listenerRef;

    public SelectAdapter(boolean z, SelectionListener<T> selectionListener) {
        super(true, z, 4);
        Intrinsics.f(selectionListener, "listener");
        this.listenerRef = new WeakReference<>(selectionListener);
    }

    /**
     * The base handling runs before the listener, so the listener sees the item after that
     * handling.
     */
    @Override
    public final void onItemClicked(Selectable selectable) {
        SelectItem selectItem = (SelectItem) selectable;
        super.onItemClicked(selectItem);
        SelectionListener<T> selectionListener = this.listenerRef.get();
        // This is null once the listener has been collected, and the click then only affects the
        // adapter.
        if (selectionListener != null) {
            selectionListener.onItemChanged(selectItem);
        }
    }

    @Override
    public final RecyclerView.c0_2 z(RecyclerView viewGroup, int i) {
        Intrinsics.f(viewGroup, "parent");
        // Check boxes when the flag is set, radio buttons otherwise
        if (this.singleSelection) {
            View view = z.a(viewGroup, R.layout.item_multiple_select, viewGroup, false);
            CheckBox checkBox = (CheckBox) ViewBindings.p(ViewId.cbSelect, view);
            if (checkBox != null) {
                return new CheckboxViewHolder(new DateDividerBinding((ConstraintLayout) view, checkBox, 1), this);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewId.cbSelect)));
        }
        View view = z.a(viewGroup, R.layout.item_single_select, viewGroup, false);
        RadioButton radioButton = (RadioButton) ViewBindings.p(ViewId.cbSelect, view);
        if (radioButton != null) {
            return new RadioViewHolder(new ContainerBinding((ConstraintLayout) view, radioButton, 3), this);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewId.cbSelect)));
    }
}
