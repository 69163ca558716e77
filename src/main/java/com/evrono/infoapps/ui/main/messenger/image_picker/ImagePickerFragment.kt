/*
 * Shows a paged three-column grid of recent device images for the messenger, with single- or
 * multi-select behaviour taken from navArgs. checkPermissionOrLoad either starts a view model load
 * or asks for read-image permission first, and the observers in initViews fill the grid and
 * restore selections. Selection changes flow through onSelectionCountChanged. In multi-select mode
 * they update the counter and the camera button, and Next opens the preview with the chosen
 * attachments. In single-select mode a picked item or a new photo is returned as a fragment result
 * and the fragment pops. pendingImageUri links the camera button to the camera callback.
 */
package com.evrono.infoapps.ui.main.messenger.image_picker

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.attachments.AttachmentAdapter
import app.attachments.AttachmentListener
import app.ui.base.BaseListFragment
import app.ui.base.launch
import kotlinx.coroutines.CoroutineScope
import com.evrono.infoapps.models.Attachment
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.ImagePickerBinding
import app.extensions.createImageUri
import app.extensions.getReadImagesPermission
import app.extensions.gone
import app.extensions.observeOnce
import app.extensions.onClick
import app.extensions.orZero
import app.extensions.postRequestFocus
import app.extensions.showError
import app.extensions.visibilityIf
import app.extensions.visible
import app.imagepicker.ImagePickerFragmentArgs
import app.imagepicker.ImagePickerViewModel
import app.imagepicker.ImagePreviewArgsFactory
import app.imagepicker.LoadRecentImagesMoreSuspend
import app.imagepicker.LoadRecentImagesSuspend
import logging.logError
import selection.SelectableAdapter
import app.swipe.LoadMoreScrollListener
import java.io.IOException

class ImagePickerFragment : BaseListFragment<ImagePickerBinding, ImagePickerViewModel, Attachment>(), AttachmentListener {
    /**
     * Used as the page size for both the first load and each load-more call, and exposed through
     * pageSize.
     */
    private val pageSize2 = 60

    val navArgs: ImagePickerFragmentArgs by navArgs()
    /**
     * Set when the camera is launched and read in the camera callback; it is never cleared, so
     * later launches overwrite it.
     */
    var pendingImageUri: Uri? = null

    override fun getViewModelClass() = ImagePickerViewModel::class.java

    /**
     * TakePicture writes the photo to the Uri given at launch, and isSuccess tells whether it was
     * saved; nothing happens on failure or cancel.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess && pendingImageUri != null) {
            val isMultipleSelect = navArgs.isMultipleSelect
            if (isMultipleSelect) {
                (adapter as? AttachmentAdapter)?.selectItem(pendingImageUri?.toString())
                onSelectionCountChanged((adapter as? AttachmentAdapter)?.selectedItems?.size.orZero())
                // Reloads from the first page so the new photo can appear in the grid.
                loadRecentImages()
            } else {
                // In single-select mode the photo is returned straight away as an Attachment,
                // without going through the grid.
                val result = bundleOf(IMAGE_PICKER_ITEM_KEY to pendingImageUri?.let {
                    Attachment(null, it.toString(), it.lastPathSegment.orEmpty(), 0, it.toString())
                })
                setFragmentResult(IMAGE_PICKER_REQUEST_KEY, result)
                findNavController().navigateUp()
            }
        }
    }

    /**
     * On denial nothing changes: the permission container stays visible, so btnGiveAccess can ask
     * again.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            loadRecentImages()
        }
    }

    override fun onMaxSelectionReached() {
        // The limit 5 here matches the check in onSelectionCountChanged, so change both together.
        val msg = getString(R.string.images_max_count_error, 5)
        showError(msg)
    }

    override val pageSize: Int
        get() = pageSize2

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.includeToolbar?.chatHeader?.root?.gone()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarSecondary(binding?.includeToolbar?.toolbar)

        binding?.tvPermissionMessage?.text = context?.getString(R.string.photo_permission_message)

        // Setup RecyclerView
        binding?.rvRecentImages?.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@ImagePickerFragment.adapter
            paginator = LoadMoreScrollListener(this, threshold)
            updateHasMore(this@ImagePickerFragment.adapter.items)
        }

        // Permission Button
        binding?.btnGiveAccess?.onClick {
            checkPermissionOrLoad()
        }

        // Camera Button
        binding?.btnCamera?.onClick {
            context?.let {
                try {
                    val uri = it.createImageUri()
                    // launch only schedules the camera, and its result comes back later, so
                    // setting pendingImageUri on the next line is still in time for the callback.
                    cameraLauncher.launch(uri)
                    pendingImageUri = uri
                } catch (e: IOException) {
                    // If the image Uri can't be created, the error is only logged and the camera
                    // is not opened.
                    logError(tag = "getImageUri", exception = e)
                }
            }
        }

        binding?.btnCounter?.postRequestFocus()

        // Next Button
        binding?.btnCounter?.onClick {
            // If the adapter isn't an AttachmentAdapter, this is null and Next does nothing.
            val images = (adapter as? AttachmentAdapter)?.selectedAttachments
            images?.let {
                val navAction = ImagePreviewArgsFactory.create(
                    it, navArgs.userId, navArgs.chatId
                )
                findNavController().navigate(navAction)
            }
        }

        // Load Images
        if (adapter.isEmpty()) {
            checkPermissionOrLoad()
        } else {
            onSelectionCountChanged((adapter as? AttachmentAdapter)?.selectedItems?.size.orZero())
        }
    }

    override fun initViews() {
        // Observe data changes
        viewModel.recentImages.observeOnce(viewLifecycleOwner) { images ->
            if (images.isEmpty()) {
                showNoImages()
            } else {
                binding?.emptyContainer?.gone()
                binding?.permissionContainer?.gone()
                binding?.rvRecentImages?.visible()
                binding?.btnCamera?.visible()
                submitItems(images)
                val adapter = adapter as? AttachmentAdapter
                // Selections passed in through navArgs are restored on each fresh load, and the
                // counter is synced to their count.
                // (with what was chosen here before this load, e.g. the photo just taken)
                adapter?.setSelectedItems((navArgs.images.toList() + adapter?.selectedItems.orEmpty()).distinct())
                onSelectionCountChanged(adapter?.selectedItems?.size.orZero())
            }
        }
        // More images are appended to the current list.
        viewModel.moreImages.observeOnce(viewLifecycleOwner) { images ->
            appendItems(images)
        }
    }

    override fun showError(error: String) {
        binding?.rvRecentImages?.showError(error)
    }

    override fun onLoadMore() {
        viewModel.apply {
            resetState()
            // resetState runs before each launch. The next page of pageSize2 images is delivered
            // through moreImages and appended rather than replacing the list.
            launch(LoadRecentImagesMoreSuspend(this, pageSize2, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    private fun showNoImages() {
        binding?.apply {
            rvRecentImages.gone()
            permissionContainer.gone()
            emptyContainer.visible()
            btnCamera.visible()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createAdapter(): app.swipe.BaseListAdapter<Attachment, *> {
        return AttachmentAdapter(this, navArgs.isMultipleSelect) as app.swipe.BaseListAdapter<Attachment, *>
    }

    override fun createBinding(): ImagePickerBinding {
        return ImagePickerBinding.inflate(layoutInflater)
    }

    private fun checkPermissionOrLoad() {
        // With no attached context, neither the load nor the permission request happens.
        context?.let { context ->
            val permission = ContextCompat.checkSelfPermission(context, getReadImagesPermission())

            if (permission == PackageManager.PERMISSION_GRANTED) {
                loadRecentImages()
            } else {
                // Show the permission request state while the system dialog is open
                binding?.apply {
                    rvRecentImages.gone()
                    emptyContainer.gone()
                    permissionContainer.visible()
                    btnCamera.gone()
                }
                // The result arrives in permissionLauncher, which loads only if permission is
                // granted.
                permissionLauncher.launch(getReadImagesPermission())
            }
        }
    }

    private fun loadRecentImages() {
        viewModel.apply {
            resetState()
            // Results arrive through recentImages, where an empty list shows the empty state
            // instead of the grid.
            launch(LoadRecentImagesSuspend(this, pageSize2, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onSelectionCountChanged(count: Int) {
        if (navArgs.isMultipleSelect) {
            binding?.btnCounter?.setCounter(count)
            // The camera stays visible while fewer than 5 images are selected. At 4 it shows, at 5
            // it hides, so a photo can't push the count past the limit.
            binding?.btnCamera?.visibilityIf(count < 5)
        } else if (count == 1) {
            val result = bundleOf(IMAGE_PICKER_ITEM_KEY to ((adapter as? AttachmentAdapter)?.selectedItems?.firstOrNull()))
            setFragmentResult(IMAGE_PICKER_REQUEST_KEY, result)
            findNavController().navigateUp()
        }
    }

    companion object {
        /**
         * The caller listens on this key; the grid path and the camera path both return their
         * Attachment under IMAGE_PICKER_ITEM_KEY.
         */
        const val IMAGE_PICKER_REQUEST_KEY = "image_picker_request_key"
        const val IMAGE_PICKER_ITEM_KEY = "image_picker_item_key"
    }
}
