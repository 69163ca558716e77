/*
 * Shows a full-screen, swipeable preview of chat image attachments, with a thumbnail strip under
 * it. It runs in one of two modes: before upload it offers add, remove, cancel and upload
 * controls, and after sending it is read-only and shows the title and sent time in the toolbar.
 * Navigation arguments fill two lists, the pager's ImageAdapter and the strip's AttachmentAdapter,
 * and scrollToPage keeps them in step after page changes and removals. When the view model emits
 * upload URIs, initViews queues upload work and navigates to the messages screen. downloadImage
 * saves the visible image and refreshes the token once if the download fails with 403.
 */
package com.evrono.infoapps.ui.main.messenger.image_preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.Lifecycle

import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.models.AddAttachment
import com.evrono.infoapps.models.Attachment
import com.evrono.ka802800048782.R

import de.hdodenhof.circleimageview.CircleImageView

import app.messenger.AttachmentViewModel
import app.messenger.ErrorObserver
import app.messenger.ImageMenuProvider
import app.messenger.RestoreMessagesClick
import app.messenger.ShareAttachmentsClick
import app.messenger.ImagePreviewFragmentArgs
import app.messenger.RestoreMessagesArgs
import app.attachments2.AttachmentAdapter
import app.attachments2.AttachmentAdapterListener
import app.ui.binding.FragmentImagePreviewBinding
import com.evrono.ka802800048782.databinding.IncludeMediaPreviewToolbarBinding as ToolbarBinding
import app.ui.base.BaseListFragment
import app.session.SessionStorage
import session.SessionHolder
import app.extensions.downloadImageFile
import app.extensions.enqueueUploadWork
import app.extensions.observeOnce
import app.extensions.refreshToken
import app.extensions.setOnDebouncedClickListener
import app.extensions.showConfirmDialog
import app.extensions.showError
import app.extensions.showSuccess
import app.swipe.BaseListAdapter
import gallery.ImageAdapter
import gallery.ImageViewHolder
import selection.PositionSelectionListener
import app.ui.gesture.IndexListener
import views.ViewFinder

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding

class ImagePreviewFragment : BaseListFragment<ViewBinding, AttachmentViewModel, Attachment>(), AttachmentAdapterListener {

    /**
     * Returned by getViewModelClass so the base fragment can obtain the AttachmentViewModel.
     */
    val argsClass = AttachmentViewModel::class.java
    val previewArgs: ImagePreviewFragmentArgs by navArgs()
    /**
     * Mirrors the pager's items: it is filled from the arguments in onCreate, shrinks in
     * onAttachmentRemoved and is handed to the image picker in onAddClicked.
     */
    @JvmField
    val images = ArrayList<Attachment>()
    /**
     * Lazy on the fragment rather than the view, so the pager adapter and its items outlive view
     * recreation; onViewCreated fills it only while it is empty.
     */
    val adapterLazy: kotlin.Lazy<ImageAdapter> = lazy { ImageAdapter() }
    /**
     * Pager position last selected, read by the page-change callback to find the page whose zoom
     * must be reset.
     */
    var currentPage = INITIAL_PAGE
    /**
     * Set after the first 403 so a download triggers at most one token refresh before an error is
     * shown.
     */
    var downloadRetried = false
    /**
     * On first read it reuses the shared SessionHolder storage or creates one and stores it there;
     * if the fragment has no context at that moment the lazy caches null and the association type
     * falls back to the generic disclaimer.
     */
    val prefsLazy: kotlin.Lazy<SessionStorage?> = lazy {
        context?.let {
            SessionHolder.instance ?: SessionStorage(it).also { storage -> SessionHolder.instance = storage }
        }
    }
    /**
     * Set in onAttach only when the host implements IndexListener, and cleared in onDetach.
     */
    var listener: IndexListener? = null

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val initialPage: Int = INITIAL_PAGE
            val fragment: ImagePreviewFragment = this@ImagePreviewFragment
            // Reset the zoom of the page that is being left
            val child = (fragment.binding as FragmentImagePreviewBinding?)?.vpImages?.get(0)
            // Uses currentPage, the page being left, because currentPage is only updated after the
            // reset below.
            val viewHolder = (child as? RecyclerView)?.findViewHolderForAdapterPosition(fragment.currentPage)
            (viewHolder as? ImageViewHolder)?.let {
                (it.binding.photoView as PhotoView).setScale(1.0f)
            }
            fragment.currentPage = position
            // Passing false updates the thumbnail selection and strip scroll without moving the
            // pager again, which is already on this position.
            fragment.scrollToPage(position, false)
        }
    }
    /**
     * Registered as a field so registration happens before the fragment starts; a grant repeats
     * downloadImage, and a denial shows the permission title as an error.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) downloadImage() else showError(getString(R.string.photos_permission_title))
        }

    /**
     * Passed to enqueueUploadWork in initViews.
     */
    val uploadCallback: ErrorObserver = ErrorObserver(this, 0)

    val imageAdapter: ImageAdapter
        get() = adapterLazy.value

    override fun onDestroyView() {
        (binding as FragmentImagePreviewBinding?)?.vpImages
            ?.unregisterOnPageChangeCallback(this.pageChangeCallback)
        super.onDestroyView()
    }

    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility values below are View constants: 0 is VISIBLE and 8 is GONE.
        setupToolbar((binding as FragmentImagePreviewBinding?)?.includeToolbar?.toolbar as MaterialToolbar?)
        // The menu is tied to the view lifecycle and is shown only while the fragment is resumed.
        activity?.addMenuProvider(ImageMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
        (binding as FragmentImagePreviewBinding?)?.rvImages?.let {
            setupRecyclerView(0, it)
        }
        (binding as FragmentImagePreviewBinding?)?.warningContainer?.visibility =
            if (!previewArgs.showAfterSend) 0 else 8

        (binding as FragmentImagePreviewBinding?)?.tvWarning?.let {
            it.setText(
                when (prefsLazy.value?.getAssociationType()) {
                    AssociationType.CARE -> R.string.file_share_disclaimer_resident
                    AssociationType.CLUBS -> R.string.file_share_disclaimer_member
                    else -> R.string.file_share_disclaimer
                }
            )
        }
        val showAfterSend: Boolean = previewArgs.showAfterSend
        val string: String? = previewArgs.title
        val string2: String? = previewArgs.sentAt
        (binding as FragmentImagePreviewBinding?)?.includeToolbar?.userHeader?.let { header ->
            header.root.visibility = if (showAfterSend) 0 else 8
            (header.civAvatar as CircleImageView).visibility = 8
            (header.tvTitle as TextView).text = string ?: context?.getString(R.string.not_applicable)
            val subtitle = header.tvSubtitle as TextView
            subtitle.text = string2
            subtitle.visibility = if (!string2.isNullOrEmpty()) 0 else 8
        }
        (binding as FragmentImagePreviewBinding?)?.vpImages?.adapter = imageAdapter
        (binding as FragmentImagePreviewBinding?)?.vpImages
            ?.registerOnPageChangeCallback(this.pageChangeCallback)
        // This guard keeps removals made earlier from being undone when the view is recreated,
        // because the pager adapter survives that.
        if (imageAdapter.isEmpty()) {
            imageAdapter.setItems(previewArgs.images.toMutableList())
        }
        if (adapter.isEmpty()) {
            val mutableList: MutableList<Attachment> = previewArgs.images.toMutableList()
            // A single image after sending needs no thumbnail strip.
            if (previewArgs.showAfterSend && mutableList.size == 1) {
                (binding as FragmentImagePreviewBinding?)?.rvImages?.visibility = 8
            }

            // A single image cannot be removed, so the strip adapter hides its remove controls.
            if (mutableList.size == 1) {
                (this.adapter as? AttachmentAdapter)?.let {
                    it.removable = false
                    it.notifyDataSetChanged()
                }
            }

            // Before upload, an add tile follows the images while there are fewer than five; for
            // example 4 images give 5 items with the tile last, and 5 images give no tile.
            if (mutableList.size < 5 && !previewArgs.showAfterSend) {
                mutableList.add(AddAttachment())
            }

            replaceItems(mutableList)

            // With smooth true the pager jumps to the chosen image without animation and the
            // matching thumbnail is selected.
            scrollToPage(previewArgs.selectedPosition, true)
        }
        (binding as FragmentImagePreviewBinding?)?.btnCancel?.visibility = when (previewArgs.showAfterSend) {
            true -> {
                8
            }

            false -> {
                0
            }
        }
        (binding as FragmentImagePreviewBinding?)?.btnUpload?.visibility = when (previewArgs.showAfterSend) {
            true -> {
                8
            }

            false -> {
                0
            }
        }
        (binding as FragmentImagePreviewBinding?)?.btnCancel
            ?.setOnDebouncedClickListener { RestoreMessagesClick(this).invoke(it) }
        (binding as FragmentImagePreviewBinding?)?.btnUpload
            ?.setOnDebouncedClickListener { ShareAttachmentsClick(this).invoke(it) }
    }

    /**
     * Moves the pager to the given position without animation.
     */
    override fun onAttachmentAdded(position: Int) {
        (binding as FragmentImagePreviewBinding?)?.vpImages?.setCurrentItem(position, false)
    }

    override fun createBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.fragment_image_preview, null, false)
        // Holds the ID currently being looked up, so the exception below names the first required
        // view that was not found.
        var id: Int = R.id.btnCancel
        val btnCancel = ViewFinder.findChildViewById(R.id.btnCancel, view) as Button?
        if (btnCancel != null) {
            id = R.id.btnUpload
            val btnUpload = ViewFinder.findChildViewById(R.id.btnUpload, view) as Button?
            if (btnUpload != null) {
                // The root is cast to ConstraintLayout only after both buttons were found.
                val constraintLayout = view as ConstraintLayout
                id = R.id.includeToolbar
                val includeToolbar = ViewFinder.findChildViewById(R.id.includeToolbar, view)
                if (includeToolbar != null) {
                    val toolbarBinding = ToolbarBinding.bind(includeToolbar)
                    id = R.id.ivWarning
                    if (ViewFinder.findChildViewById(R.id.ivWarning, view) as ImageView? != null) {
                        id = R.id.rvImages
                        val rvImages = ViewFinder.findChildViewById(R.id.rvImages, view) as RecyclerView?
                        if (rvImages != null) {
                            id = R.id.tvWarning
                            val tvWarning = ViewFinder.findChildViewById(R.id.tvWarning, view) as TextView?
                            if (tvWarning != null) {
                                id = R.id.vpImages
                                val vpImages = ViewFinder.findChildViewById(R.id.vpImages, view) as ViewPager2?
                                if (vpImages != null) {
                                    id = R.id.warningContainer
                                    val warningContainer =
                                        ViewFinder.findChildViewById(R.id.warningContainer, view) as LinearLayout?
                                    if (warningContainer != null) {
                                        return FragmentImagePreviewBinding(
                                            constraintLayout,
                                            btnCancel,
                                            btnUpload,
                                            toolbarBinding,
                                            rvImages,
                                            tvWarning,
                                            vpImages,
                                            warningContainer
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to rvImages exists but rvImages does not, id is rvImages and
        // the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            "Missing required view with ID: " + resourceName
        )
    }

    override fun initViews() {
        // Only the first emission is handled: the URIs are queued for upload under the chat's user
        // and chat IDs, and missing IDs become empty strings.
        viewModel.urls.observeOnce(viewLifecycleOwner) { compressedUris ->
            val fragment: ImagePreviewFragment = this@ImagePreviewFragment
            // The upload ID is null when the fragment has no context, and it is still passed to
            // the next screen.
            val uuid = fragment.context?.let {
                it.enqueueUploadWork(
                    fragment.previewArgs.userId.orEmpty(),
                    fragment.previewArgs.chatId.orEmpty(),
                    compressedUris,
                    "MEDIA",
                    fragment.viewLifecycleOwner,
                    0,
                    fragment.uploadCallback
                )
            }
            // Tells the host to select the messages destination before the navigation below.
            fragment.listener?.onIndexSelected(R.id.messagesFragment)
            val navController = fragment.findNavController()
            val userId = fragment.previewArgs.userId
            val chatId = fragment.previewArgs.chatId
            navController.navigate(RestoreMessagesArgs(userId, chatId, uuid))
        }
    }

    /**
     * Errors are shown on the pager view rather than through the base fragment's handling.
     */
    override fun showError(error: String) {
        (binding as FragmentImagePreviewBinding?)?.vpImages?.showError(error)
    }

    override fun createAdapter(): BaseListAdapter<Attachment, *> {
        // Removal is enabled only before upload.
        @Suppress("UNCHECKED_CAST")
        return AttachmentAdapter(this, !previewArgs.showAfterSend) as BaseListAdapter<Attachment, *>
    }

    override fun onAddClicked() {
        val navController = findNavController()
        val chatId = previewArgs.chatId
        val userId = previewArgs.userId
        // The current images go to the picker so it knows what is already selected; multiple
        // selection is enabled.
        val attachments = images.toTypedArray()
        val bundle = Bundle()
        bundle.putInt("label", R.string.photo_picker_recent)
        bundle.putString("userId", userId)
        bundle.putString("chatId", chatId)
        bundle.putParcelableArray("images", attachments)
        bundle.putBoolean("isMultipleSelect", true)
        navController.navigate(R.id.startImagePicker, bundle, null)
    }

    override fun onAttachmentRemoved(position: Int) {
        // The add tile is restored only when the list holds at most five items, none is an add
        // tile and the preview is not in after-send mode.
        val list: MutableList<Attachment> = adapter.items.toMutableList().toMutableList()
        val size: Int = list.size
        if (size <= 5) {
            val isContains = list.any { attachment ->
                attachment is AddAttachment
            }

            if (!isContains && !this.previewArgs.showAfterSend) {
                adapter.items.add(AddAttachment())
            }
        }
        // Removes the same position from the backing list and the pager adapter so both stay
        // aligned by index.
        this.images.removeAt(position)
        val imageAdapter = imageAdapter
        imageAdapter.items.removeAt(position)
        imageAdapter.notifyItemRemoved(position)
        // Focus moves to the previous image, for example removing position 2 selects 1, and
        // removing position 0 stays at 0.
        if (position == 0) {
            scrollToPage(0, true)
        } else {
            scrollToPage(position - 1, true)
        }

        (adapter as? AttachmentAdapter)?.let { attachmentAdapter ->
            attachmentAdapter.removable = (images.size != 1)
            attachmentAdapter.notifyDataSetChanged()
        }
    }

    /** Downloads the currently visible image to the device gallery via Android DownloadManager. */
    fun downloadImage() {
        val context = context ?: return

        val permission = ContextCompat.checkSelfPermission(
            context,
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        // Write permission is needed only below API 29; on 29 and above, or once the permission is
        // granted, the download goes ahead.
        if (permission != 0 && Build.VERSION.SDK_INT < 29) {
            // After an earlier denial, a dialog offers to open this app's details settings, since
            // the system prompt may no longer appear.
            if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                val activity = activity ?: return
                activity.showConfirmDialog(
                    getString(R.string.photos_permission_title),
                    getString(R.string.photos_permission_description),
                    getString(R.string.action_settings),
                    getString(R.string.cancel),
                    {
                        this.startActivity(
                            Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.parse("package:com.evrono.ka802800048782")
                            )
                        )
                    },
                    {}
                )
            } else {
                // The result comes back through permissionLauncher, which calls this method again
                // when the permission is granted.
                permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        } else {
            (binding as FragmentImagePreviewBinding?)?.vpImages?.currentItem
                ?.let {
                    // A position of -1 means no current page, so nothing is downloaded.
                    if (it != -1) it else null
                }?.let { position ->
                    this.showLoading()

                    // The visible page's attachment supplies the URL and file name, and the file
                    // is saved under the Pictures directory.
                    val attachment = this.imageAdapter.getItem(position)
                    downloadImageFile(
                        context,
                        attachment.url,
                        attachment.name,
                        Environment.DIRECTORY_PICTURES,
                        {
                            // A success resets the retry flag so a later 403 may again trigger a
                            // refresh.
                            this.downloadRetried = false
                            this.hideLoading()
                            (this.binding as FragmentImagePreviewBinding?)?.vpImages?.showSuccess(
                                this.getString(R.string.saved_to_gallery)
                            )
                        },
                        { failureCode: Int ->
                            this.hideLoading()
                            // The first 403 refreshes the token with a DownloadRetryAction for
                            // this fragment, and a second 403 in a row, or any other code, shows
                            // the download error.
                            if (failureCode == 403 && !this.downloadRetried) {
                                this.downloadRetried = true
                                this.context?.let { ctx ->
                                    ctx.refreshToken(
                                        DownloadRetryAction(this)
                                    )
                                }
                            } else {
                                this.downloadRetried = false
                                (this.binding as FragmentImagePreviewBinding?)?.vpImages?.showError(
                                    this.getString(R.string.exo_download_failed)
                                )
                            }
                        }
                    )
                }
        }
    }

    /**
     * Always selects the thumbnail and scrolls the strip to it, and moves the pager only when
     * smooth is true.
     */
    fun scrollToPage(position: Int, smooth: Boolean) {
        (this.adapter as? AttachmentAdapter)?.toggleAt(position)
        (binding as FragmentImagePreviewBinding?)?.rvImages?.scrollToPosition(position)
        if (smooth) {
            (binding as FragmentImagePreviewBinding?)?.vpImages?.setCurrentItem(position, false)
        }
    }

    /**
     * The host activity becomes the listener only when it implements IndexListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.listener = context as? IndexListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared first so recreating the fragment does not append the argument images a second
        // time.
        this.images.clear()
        this.images.addAll(previewArgs.images)
    }

    /**
     * The selection and paging callbacks below are left as no-ops in this screen.
     */
    override fun onMaxSelectionReached() {}

    override fun getViewModelClass(): Class<AttachmentViewModel> {
        return this.argsClass
    }

    override fun onLoadMore() {}

    override fun onSelectionCountChanged(size: Int) {}

    companion object {
        /**
         * Starting value of currentPage, the first image.
         */
        const val INITIAL_PAGE = 0
    }

}
