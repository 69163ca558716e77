/*
 * Shows a list of attachments as image previews plus an add tile, and reports removals, item
 * clicks and add requests to a weakly held AttachmentAdapterListener. Each image holder receives
 * the adapter as its PositionSelectionListener, so a delete tap comes back through
 * onPositionSelected. The add tile receives the adapter as an AttachmentCallback and routes its
 * taps through onAddClicked. The holders read the removable flag when they bind, and that flag
 * decides whether previews offer deletion.
 */
package app.attachments2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContainerBinding;
import app.ui.binding.UserHeaderBinding;

import com.evrono.infoapps.models.AddAttachment;
import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

import views.ViewFinder;

import java.lang.ref.WeakReference;

import selection.PositionSelectionListener;
import selection.Selectable;
import selection.SelectableAdapter;

public final class AttachmentAdapter extends SelectableAdapter implements PositionSelectionListener, AttachmentCallback {
    /**
     * If the listener has been garbage collected, each event below is dropped without error.
     */
    public final WeakReference<AttachmentAdapterListener> listenerRef;
    /**
     * Changing this field calls no notify, so visible holders keep their old look until they are
     * rebound.
     */
    public boolean removable;

    @Override
    public final void onPositionSelected(int index) {
        // The index must be a valid position in items, since remove throws for anything else.
        // Removing before notifyItemRemoved keeps the data and RecyclerView in step. The listener
        // then receives the same index, which now belongs to the following item or lies past the
        // end.
        this.items.remove(index);
        notifyItemRemoved(index);
        AttachmentAdapterListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onAttachmentRemoved(index);
        }
    }

    @Override
    public final void onItemClicked(Selectable selectable) {
        Attachment item = (Attachment) selectable;
        Intrinsics.checkNotNullParameter(item, "item");
        super.onItemClicked(item);
        AttachmentAdapterListener listener = this.listenerRef.get();
        if (listener != null) {
            // indexOf returns the position of the first equal item, or -1 if the item is no longer
            // in the list.
            listener.onAttachmentAdded(this.items.indexOf(item));
        }
    }

    // View type 1 is the "add attachment" tile, 0 an image preview
    @Override
    public final int getItemViewType(int position) {
        return (Attachment) getItem(position) instanceof AddAttachment ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any view type other than 1 gets an image preview, not only 0.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_preview, parent, false);
            // missingId is moved ahead of each lookup so the exception names the first absent
            // child. For example, if ivAttachment is found but ivDelete is not, it still holds
            // R.id.ivDelete.
            int missingId = R.id.ivAttachment;
            ImageView ivAttachment = (ImageView) ViewFinder.findChildViewById(R.id.ivAttachment, view);
            if (ivAttachment != null) {
                missingId = R.id.ivDelete;
                ImageView ivDelete = (ImageView) ViewFinder.findChildViewById(R.id.ivDelete, view);
                if (ivDelete != null) {
                    missingId = R.id.selectedBorder;
                    View selectedBorder = ViewFinder.findChildViewById(R.id.selectedBorder, view);
                    if (selectedBorder != null) {
                        UserHeaderBinding binding = new UserHeaderBinding((ConstraintLayout) view, ivAttachment, ivDelete, selectedBorder, 2);
                        return new ImageAttachmentViewHolder(binding, this);
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image_preview, parent, false);
        ImageView imagePreviewAdd = (ImageView) ViewFinder.findChildViewById(R.id.imagePreviewAdd, view);
        if (imagePreviewAdd == null) {
            String resourceName = view.getResources().getResourceName(R.id.imagePreviewAdd);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ContainerBinding binding = new ContainerBinding((ConstraintLayout) view, imagePreviewAdd, 0);
        return new AddImageViewHolder(binding, this);
    }

    @Override
    public void onAddClicked() {
        AttachmentAdapterListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onAddClicked();
        }
    }

    public AttachmentAdapter(AttachmentAdapterListener listener, boolean removable) {
        super(true, false, 4);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listenerRef = new WeakReference(listener);
        this.removable = removable;
        onSelectionStarted();
    }
}
