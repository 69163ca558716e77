/*
 * Drives a photo picker grid with a capped selection. Alongside the base SelectableAdapter state
 * it keeps its own selectedItems list. Binding, taps, toggles and bulk sets all update that list,
 * and getSelectedAttachments turns it into trimmed copies. Taps pass through onItemClicked, which
 * enforces maxSelection and reports to the listener through a weak reference.
 */
package app.attachments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SplitItemBinding;

import androidx.viewbinding.ViewBindings;

import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import selection.Selectable;
import selection.SelectableAdapter;

public final class AttachmentAdapter extends SelectableAdapter {
    public final AttachmentListener listener;
    public final boolean multiSelect;
    public final WeakReference<AttachmentListener> listenerRef;
    /**
     * Fixed at 5; onItemClicked refuses a new pick once selectedItems holds this many.
     */
    public final int maxSelection;
    public final ArrayList selectedItems;

    public AttachmentAdapter(AttachmentListener listener, boolean multiSelect) {
        super(true, true, 4);
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.maxSelection = 5;
        this.listener = listener;
        this.multiSelect = multiSelect;
        this.listenerRef = new WeakReference<>(listener);
        this.selectedItems = new ArrayList();
    }

    @Override
    public final void onItemBound(Selectable selectable) {
        Attachment item = (Attachment) selectable;
        super.onItemBound(item);
        // Items bound while already flagged selected join the list once; the contains check, based
        // on Attachment.equals, stops rebinding from adding them again.
        if (item.isSelected() && !selectedItems.contains(item)) {
            selectedItems.add(item);
        }
    }

    @Override
    public final void setSelectedItems(List selectedItems) {
        // Both stores are replaced, so afterwards the local list equals the argument in order.
        super.setSelectedItems(selectedItems);
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
    }

    @Override
    public final void toggleAt(int position) {
        super.toggleAt(position);
        // Whatever the toggle did, the local list ends up holding only the item at position.
        ArrayList selectedItems = this.selectedItems;
        selectedItems.clear();
        selectedItems.add(getItem(position));
    }

    /**
     * Marks the photo at this url selected; it is matched by url when the grid is loaded again.
     */
    public final void selectItem(String url) {
        // A null url is ignored; duplicates are not checked, so selecting the same url twice adds
        // two entries.
        if (url != null) {
            selectedItems.add(new Attachment(null, url, "", 0, url, null, true, false, 0, false));
        }
    }

    /**
     * Copies keep id, url, name, size and thumbnail url and reset the other constructor values to
     * null, false or 0; an empty selection gives an empty array.
     */
    public final Attachment[] getSelectedAttachments() {
        ArrayList selectedCopy = new ArrayList(
            CollectionsKt.collectionSizeOrDefault(this.selectedItems, 10));
        for (Attachment attachment : (ArrayList<Attachment>) this.selectedItems) {
            selectedCopy.add(
                new Attachment(
                    attachment.getId(), attachment.getUrl(), attachment.getName(),
                    attachment.getSize(), attachment.getThumbnailUrl(), null, false, false,
                    0, false
                )
            );
        }
        return (Attachment[]) selectedCopy.toArray(new Attachment[0]);
    }
@Override 
public final void onItemClicked(final Selectable item ) {
    final Attachment pic = (Attachment) item;

    boolean selected = pic.isSelected();
    WeakReference<AttachmentListener> listenerRef = this.listenerRef;
    ArrayList selectedItems = this.selectedItems;

    // Example: with 5 selected, tapping an unselected item only fires onMaxSelectionReached, while
    // tapping a selected one removes it and leaves 4.
    if (
        !selected &&
        (selectedItems.size() >= this.maxSelection)
    ) {
        AttachmentListener listener = (AttachmentListener) listenerRef.get();
        if (listener != null) {
            listener.onMaxSelectionReached();
        }
    }
    else {
        // The list follows the selected state read before super.onItemClicked runs.
        if (!pic.isSelected()) {
            selectedItems.add(pic);
        }
        else {
            selectedItems.remove(pic);
        }

        super.onItemClicked((Selectable) pic);
    }

    // Sent after every tap, including a refused one, in which case the count is unchanged.
    AttachmentListener s = (AttachmentListener) listenerRef.get();
    if (s != null) {
        s.onSelectionCountChanged(selectedItems.size());
    }
}

@Override
public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_picker, parent, false);
    // Id of the view being looked up, reported if it is missing
    int i = R.id.ivAttachment;
    View view2 = ViewBindings.findChildViewById(view, i);
    if (((ImageView) view2) != null) {
        i = R.id.ivSelected;
        View view3 = ViewBindings.findChildViewById(view, i);
        if (((ImageView) view3) != null) {
            // multiSelect goes to the holder, which hides the check indicator when it is false.
            SplitItemBinding binding = new SplitItemBinding(
                (ConstraintLayout) view, (ImageView) view2, (ImageView) view3, 0);
            return new AttachmentViewHolder(binding, this, this.multiSelect);
        }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
}

}
