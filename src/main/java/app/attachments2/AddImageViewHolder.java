/*
 * Holds the tile that invites the user to add an attachment; binding, selecting and deselecting
 * leave its view untouched, and a click is forwarded through a weakly held AttachmentCallback to
 * its onAddClicked.
 */
package app.attachments2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ContainerBinding;

import com.evrono.infoapps.models.Attachment;

import kotlin.jvm.internal.Intrinsics;

import selection.Selectable;
import selection.SelectableViewHolder;

import java.lang.ref.WeakReference;

public final class AddImageViewHolder extends SelectableViewHolder {
    /**
     * Held weakly so the holder does not keep the callback reachable; once the callback is
     * collected, clicks are ignored.
     */
    public final WeakReference<AttachmentCallback> adapterCallbackRef;

    @Override
    public final void onSelected(Selectable item) {
        // The cast throws ClassCastException for an item that is not an Attachment; otherwise the
        // method only rejects null.
        Attachment item2 = (Attachment) item;
        Intrinsics.checkNotNullParameter(item2, "item");
    }

    @Override
    public final void onDeselected(Selectable item) {
        Attachment item2 = (Attachment) item;
        Intrinsics.checkNotNullParameter(item2, "item");
    }

    @Override
    public final void bind(Object item) {
        Intrinsics.checkNotNullParameter((Attachment) item, "item");
    }

    @Override
    public final void onViewClicked(View view, Selectable item) {
        Attachment item2 = (Attachment) item;
        Intrinsics.checkNotNullParameter(view, "view");
        // The tapped view and item do not affect the result, because every click on this tile
        // means add.
        AttachmentCallback adapterCallback = this.adapterCallbackRef.get();
        if (adapterCallback != null) {
            adapterCallback.onAddClicked();
        }
    }

    public AddImageViewHolder(ContainerBinding binding, AttachmentCallback adapterCallback) {
        super(binding.getContentLayout(), null);
        Intrinsics.checkNotNullParameter(adapterCallback, "adapterCallback");
        ConstraintLayout constraintLayout = binding.getContentLayout();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        this.adapterCallbackRef = new WeakReference(adapterCallback);
    }
}
