/*
 * Displays one attachment image and, when its adapter is a removable AttachmentAdapter, a delete
 * control that is visible only while the item is selected. bind loads the image, picks the border
 * style and wires the delete tap. onSelected and onDeselected only refresh visibility through
 * updateSelection, and bind also calls it with the item's own selected state.
 */
package app.attachments2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.UserHeaderBinding;

import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;

import app.extensions.ImageLoadersKt;
import app.extensions.ViewExtensions;

import kotlin.jvm.internal.Intrinsics;

import selection.PositionSelectionListener;
import selection.Selectable;
import selection.SelectableViewHolder;

public final class ImageAttachmentViewHolder extends SelectableViewHolder {
    public final UserHeaderBinding binding;

    @Override
    public final void onSelected(Selectable item) {
        Intrinsics.checkNotNullParameter((Attachment) item, "item");
        updateSelection(true);
    }

    @Override
    public final void onDeselected(Selectable item) {
        Intrinsics.checkNotNullParameter((Attachment) item, "item");
        updateSelection(false);
    }

    public final boolean isRemovable() {
        // Returns false when the holder is bound to no adapter or to an adapter of another type,
        // so such holders behave as non-removable.
        RecyclerView.Adapter recyclerAdapter = getBindingAdapter();
        AttachmentAdapter adapter = recyclerAdapter instanceof AttachmentAdapter ? (AttachmentAdapter) recyclerAdapter : null;
        return adapter != null ? adapter.removable : false;
    }

    public final void updateSelection(boolean selected) {
        // When the adapter is not removable, the view in tvSubtitle is left as it is rather than
        // hidden, so its visibility comes from the layout or an earlier bind.
        if (isRemovable()) {
            ImageView imageView = (ImageView) this.binding.tvSubtitle;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivDelete");
            imageView.setVisibility(selected ? 0 : 8);
        }
        View view = this.binding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(view, "binding.selectedBorder");
        view.setVisibility(selected ? 0 : 8);
    }

    @Override
    public final void bind(Object obj) {
        Attachment item = (Attachment) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        UserHeaderBinding userHeaderBinding = this.binding;
        ImageView ivAttachment = (ImageView) userHeaderBinding.ivImage;
        Intrinsics.checkNotNullExpressionValue(ivAttachment, "binding.ivAttachment");
        ImageLoadersKt.loadImageWithDefaults$default(ivAttachment, item.getUri(), R.drawable.ic_image_attachment_placeholder, false, false, 12);
        userHeaderBinding.tvTitle.setBackgroundResource(isRemovable() ? R.drawable.image_selected_removable_indicator : R.drawable.image_selected_indicator);
        // The click handler is set only for removable adapters. A holder bound earlier while the
        // adapter was removable keeps its handler after the flag is turned off.
        if (isRemovable()) {
            ImageView ivDelete = (ImageView) userHeaderBinding.tvSubtitle;
            Intrinsics.checkNotNullExpressionValue(ivDelete, "binding.ivDelete");
            ViewExtensions.setOnDebouncedClickListener(ivDelete, new DeleteClickHandler(this));
        }
        // Applied last so a recycled holder drops the previous item's selection state.
        updateSelection(item.isSelected());
    }

    public ImageAttachmentViewHolder(UserHeaderBinding binding, PositionSelectionListener<Attachment> adapterCallback) {
        super(binding.rootView, adapterCallback);
        Intrinsics.checkNotNullParameter(adapterCallback, "adapterCallback");
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.rootView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        this.binding = binding;
    }
}
