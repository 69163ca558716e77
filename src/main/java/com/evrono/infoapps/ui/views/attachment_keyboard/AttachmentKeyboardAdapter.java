/*
 * Adapter listing attachments for the attachment keyboard. Each row is inflated from a layout
 * whose root must be an ImageView, then wrapped in a binding and a view holder. The holder reports
 * clicks back to this adapter as a ChatItemListener. onItemClick maps the clicked position to its
 * Attachment and hands it to a selection listener that is held only weakly.
 */
package com.evrono.infoapps.ui.views.attachment_keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.swipe.BaseListAdapter;
import app.swipe.ChatItemListener;
import app.ui.binding.FullscreenVideoBinding;
import app.ui.holder.AttachmentViewHolder;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;

import java.lang.ref.WeakReference;

public final class AttachmentKeyboardAdapter extends BaseListAdapter<Attachment, AttachmentViewHolder> implements ChatItemListener {
    /**
     * Held through a WeakReference, so the adapter does not keep the listener alive; once it is
     * collected, clicks are dropped silently.
     */
    public final WeakReference<AttachmentSelectionListener> listener;

    public interface AttachmentSelectionListener {
        void onAttachmentSelected(Attachment attachment);
    }

    @Override // app.swipe.ChatItemListener
    public final void onItemClick(int i) {
        // A holder can report NO_POSITION (-1), for example while its row is being removed, and
        // getItem would fail for it.
        if (i == RecyclerView.NO_POSITION) {
            return;
        }
        Attachment item = getItem(i);
        AttachmentSelectionListener attachmentSelectionListener = this.listener.get();
        if (attachmentSelectionListener != null) {
            attachmentSelectionListener.onAttachmentSelected(item);
        }
    }

    @Override
    public final AttachmentViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_attachment_keyboard_image, recyclerView, false);
        if (inflate != null) {
            // The cast throws if the layout root is not an ImageView; the same view is then passed
            // as both root and image to the binding.
            ImageView imageView = (ImageView) inflate;
            return new AttachmentViewHolder(new FullscreenVideoBinding(imageView, imageView, 1), this);
        }
        throw new NullPointerException("rootView");
    }

    public AttachmentKeyboardAdapter(AttachmentSelectionListener attachmentSelectionListener) {
        super(0);
        this.listener = new WeakReference<>(attachmentSelectionListener);
    }
}
