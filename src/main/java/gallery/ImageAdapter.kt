/*
 * Keeps its own list of the attachments the pager shows and binds each position to an
 * ImageViewHolder inflated from the gallery item layout.
 */
package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrono.infoapps.models.Attachment
import com.evrono.ka802800048782.databinding.ItemGalleryImageBinding

/**
 * Pages of the image preview pager, one image each.
 */
class ImageAdapter : RecyclerView.Adapter<ImageViewHolder>() {

    val items: MutableList<Attachment> = ArrayList()

    /**
     * The caller's elements are copied into items, so later changes to that list do not show. The
     * full notify rebinds every page.
     */
    fun setItems(list: List<Attachment>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Throws IndexOutOfBoundsException for a position outside items.
     */
    fun getItem(position: Int): Attachment = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(ItemGalleryImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
