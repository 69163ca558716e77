package com.evrono.infoapps.ui.views.attachment_keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrono.infoapps.models.Attachment
import com.evrono.infoapps.ui.views.KeyboardAwareLayout
import com.evrono.ka802800048782.R

/**
 * Panel shown in place of the soft keyboard in the conversation: a row of the device's recent
 * images (tap one to preview and send it), the gallery and the PDF document buttons.
 */
class AttachmentKeyboard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    KeyboardAwareLayout.InputView, AttachmentKeyboardAdapter.AttachmentSelectionListener {

    /** Implemented by the conversation screen. */
    interface PickerListener {
        fun onItemPicked(item: Attachment)
        fun onLoadMore()
        fun onGalleryRequested()
        fun onOpenGallery()
        fun onPdfRequested()
        fun onCameraClicked()
    }

    /**
     * Asks for the next page when the row is scrolled near its end; [isLoading] holds further
     * requests until the page arrives, and [isEnabled] is off once a page came back empty.
     */
    inner class PaginationListener : RecyclerView.OnScrollListener() {
        var isLoading = false
        var isEnabled = true
        var currentPage = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            if (!isLoading && isEnabled && manager.findLastVisibleItemPosition() >= imagesAdapter.itemCount - 1 - pageLimit / 4) {
                isLoading = true
                currentPage++
                pickerListener?.onLoadMore()
            }
        }
    }

    var pickerListener: PickerListener? = null
    val imagesAdapter = AttachmentKeyboardAdapter(this)
    var paginationListener: PaginationListener? = null
    private var pageLimit = 20
    private val recyclerView: RecyclerView
    private val emptyView: View

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_attachment_keyboard, this)
        recyclerView = findViewById(R.id.rvKeyboardImages)!!
        emptyView = findViewById(R.id.tvKeyboardEmpty)!!
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = imagesAdapter
        paginationListener = PaginationListener().also { recyclerView.addOnScrollListener(it) }
        val cameraClick = CameraPickerClick(this)
        findViewById<View>(R.id.btnKeyboardCamera)!!.setOnClickListener { cameraClick.invoke(it) }
        val galleryClick = GalleryPickerClick(this)
        findViewById<View>(R.id.btnKeyboardGallery)!!.setOnClickListener { galleryClick.invoke(it) }
        val fileClick = FilePickerClick(this)
        findViewById<View>(R.id.btnKeyboardFile)!!.setOnClickListener { fileClick.invoke(it) }
        visibility = GONE
    }

    fun setPageLimit(limit: Int) {
        pageLimit = limit
    }

    fun setImages(images: List<Attachment>) {
        imagesAdapter.setItems(images, null)
        imagesAdapter.notifyDataSetChanged()
    }

    /** Shows the empty text while there are no images to show. */
    fun updateEmptyState(images: List<Attachment>) {
        paginationListener?.isLoading = false
        if (images.isEmpty()) paginationListener?.isEnabled = false
        emptyView.visibility = if (images.isEmpty() && imagesAdapter.itemCount == 0) VISIBLE else GONE
    }

    override fun show(height: Int) {
        layoutParams = layoutParams?.apply { this.height = height }
        visibility = VISIBLE
        pickerListener?.onGalleryRequested()
    }

    override fun hide() {
        visibility = GONE
    }

    override fun onAttachmentSelected(attachment: Attachment) {
        pickerListener?.onItemPicked(attachment)
    }
}
