/*
 * Bottom sheet that lets the user pick one or several values from a list. Callers fill items,
 * optionally selectedIndices and the button handlers, then call show, which wraps each value in a
 * SelectItem, hands the list to the lazily built SelectAdapter and starts selection. Each click
 * reaches onItemChanged through the adapter, which keeps selectedItems up to date and shows the
 * positive button only while something is chosen. Button handlers receive the dialog itself, so
 * they can read the choice from selectedItems.
 */
package selectdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;



import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrono.ka802800048782.R;

import app.ui.binding.EditProfileBinding;

import app.extensions.CommonExtensionsKt;
import app.extensions.ViewExtensions;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.swipe.BaseListAdapter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class SelectDialog<T> extends com.google.android.material.bottomsheet.BottomSheetDialog implements SelectionListener<T> {
    /**
     * Created on the first getValue, from show or onCreate, whichever runs first; later calls
     * return the same adapter instance.
     */
    public final Lazy adapterLazy;
    public final EditProfileBinding binding;
    /**
     * Passed to SelectAdapter as its mode flag; when false, onItemChanged also keeps at most one
     * value.
     */
    public final boolean multiple;
    /**
     * Positions in items whose rows start selected; it is read only in show, so a later change has
     * no effect until the next show.
     */
    public List<Integer> selectedIndices;

    /**
     * Raw values to list, filled by callers and wrapped into new SelectItems on each show.
     */
    public final ArrayList items;

    /**
     * Values currently chosen, kept up to date only by onItemChanged; show does not add the
     * preselected values to it.
     */
    public final ArrayList selectedItems;

    public SelectDialog(FragmentActivity fragmentActivity, boolean z) {
        super(fragmentActivity);
        this.multiple = z;
        View inflate = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_select, (ViewGroup) null, false);
        // i follows the view being looked up, so the exception below names the first missing one.
        int i = R.id.btnNegative;
        Button button = (Button) ViewBindings.findChildViewById(inflate, i);
        if (button != null) {
            i = R.id.btnPositive;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, i);
            if (button2 != null) {
                i = R.id.rvItems;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
                if (recyclerView != null) {
                    i = R.id.toolbar;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                    if (constraintLayout != null) {
                        i = R.id.tvSubtitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView != null) {
                            i = R.id.tvTitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                            if (textView2 != null) {
                                this.binding = new EditProfileBinding((ConstraintLayout) inflate, button, button2, recyclerView, constraintLayout, textView, textView2);
                                this.adapterLazy = LazyKt.lazy(new SelectAdapterFactory((SelectDialog<Object>) this));
                                this.items = new ArrayList();
                                this.selectedItems = new ArrayList();
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onItemChanged(SelectItem<T> selectItem) {
        // In single mode, clearing first keeps one value at most: selecting A and then B leaves
        // [B], and deselecting B leaves the list empty.
        if (!this.multiple) {
            this.selectedItems.clear();
        }
        boolean z = selectItem.selected;
        T t = selectItem.item;
        if (z) {
            this.selectedItems.add(t);
        } else {
            // ArrayList.remove drops only the first equal element, so if items holds duplicates,
            // each deselection removes one copy.
            this.selectedItems.remove(t);
        }
        Button button = (Button) this.binding.tvDescription;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnPositive");
        // 0 is View.VISIBLE and 8 is View.GONE, so the positive button is hidden whenever
        // selectedItems is empty after a change.
        button.setVisibility(!this.selectedItems.isEmpty() ? 0 : 8);
    }

    /**
     * Reveals the negative button and wires it to the function, which receives this dialog rather
     * than the clicked view.
     */
    public final void setNegativeClick(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "click");
        EditProfileBinding editProfileBinding = this.binding;
        Button button = editProfileBinding.btnEditAvatar;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnNegative");
        button.setVisibility(0);
        Button button2 = editProfileBinding.btnEditAvatar;
        Intrinsics.checkNotNullExpressionValue(button2, "binding.btnNegative");
        ViewExtensions.setOnDebouncedClickListener(button2, new SelectNegativeClick(function, (SelectDialog<Object>) this));
    }

    /**
     * Unlike setNegativeClick, this leaves visibility alone; onItemChanged is the only shown code
     * that shows or hides this button.
     */
    public final void setPositiveClick(Function1 function) {
        Button button = (Button) this.binding.tvDescription;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnPositive");
        ViewExtensions.setOnDebouncedClickListener(button, new SelectPositiveClick(function, (SelectDialog<Object>) this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EditProfileBinding editProfileBinding = this.binding;
        RecyclerView recyclerView = (RecyclerView) editProfileBinding.tvDescriptionContainer;
        getContext();
        // The layout manager and adapter are attached before setContentView, and reading the lazy
        // value here reuses the adapter that show may already have filled.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) editProfileBinding.tvDescriptionContainer).setAdapter((SelectAdapter) this.adapterLazy.getValue());
        setContentView(editProfileBinding.rootView);
        // Not cancelable, so the back button does not dismiss it, unlike BaseBottomSheetDialog.
        setCancelable(false);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior.from(frameLayout);
            // Make sure the behavior exists, then expand the sheet
            if (getBehavior() == null) {
                getBehavior();
            }
            getBehavior().setState(3);
        }
    }

    @Override
    public final void show() {
        // Reading the lazy adapter here may create it before onCreate runs; onCreate later
        // attaches this same instance.
        BaseListAdapter value = (SelectAdapter) this.adapterLazy.getValue();
        List list = this.items;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        int i = 0;
        for (Object obj : list) {
            int i2 = i + 1;
            Boolean bool = null;
            // Guards the running index against int overflow past Integer.MAX_VALUE rows.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // An item starts selected when its index is among the preselected ones
            List<Integer> indices = this.selectedIndices;
            if (indices != null) {
                bool = Boolean.valueOf(indices.contains(Integer.valueOf(i)));
            }
            // Example: items [A, B, C] with selectedIndices [0, 2] gives A and C selected and B
            // unselected.
            SelectItem selectItem = new SelectItem(obj, CommonExtensionsKt.isTrue(bool));
            arrayList.add(selectItem);
            i = i2;
        }
        // The items are set before super.show, so the first onCreate, which show triggers, already
        // finds a filled adapter.
        value.setItems((List) arrayList);
        // onSelectionStarted is called on the adapter only after the dialog is showing.
        super.show();
        ((SelectAdapter) this.adapterLazy.getValue()).onSelectionStarted();
    }
}
