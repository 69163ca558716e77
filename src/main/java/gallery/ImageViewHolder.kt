/*
 * Binds one attachment to a pager page: it resets the zoom, loads the attachment's URI with Glide,
 * and sets its name as the content description.
 */
package gallery

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evrono.infoapps.models.Attachment
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.ItemGalleryImageBinding

/**
 * One page of the image pager: the image in a zoomable PhotoView.
 */
class ImageViewHolder(val binding: ItemGalleryImageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Attachment) {
        // A recycled holder would keep the last page's zoom, so the scale goes back to 1 before
        // the new image loads.
        binding.photoView.setScale(1.0f)
        Glide.with(binding.photoView).load(item.getUri()).placeholder(R.drawable.ic_image_placeholder)
            .into(binding.photoView)
        binding.photoView.contentDescription = item.name
    }
}
