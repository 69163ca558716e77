/*
 * Shows one attachment image in a list row that reuses a variant 1 FullscreenVideoBinding. The
 * constructor attaches the click handler once for the holder's whole life. bind runs on every
 * reuse and reloads the image and its description.
 */
package app.ui.holder;

import com.bumptech.glide.Glide;
import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;

import app.swipe.ChatItemListener;
import app.ui.base.BaseViewHolder;
import app.ui.binding.FullscreenVideoBinding;

/**
 * One recent image of the attachment keyboard; a tap reports its position.
 */
public final class AttachmentViewHolder extends BaseViewHolder<Attachment> {
    public final FullscreenVideoBinding binding;

    public AttachmentViewHolder(FullscreenVideoBinding binding, ChatItemListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        // The position is read when the tap happens, not when the holder is created. As a result,
        // the reported position stays correct after the list shifts. While the holder is detached,
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1), and that value is passed on
        // as it is.
        binding.getRoot().setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
    }

    @Override
    public void bind(Attachment item) {
        // imageView is set only by the ImageView constructor of FullscreenVideoBinding. A binding
        // built with the player view constructor leaves imageView null. The placeholder shows
        // until the image from the URI loads, and Glide cancels any earlier request still running
        // on the same view.
        Glide.with(binding.imageView).load(item.getUri()).placeholder(R.drawable.ic_image_placeholder).centerCrop()
                .into(binding.imageView);
        binding.imageView.setContentDescription(item.getName());
    }
}
