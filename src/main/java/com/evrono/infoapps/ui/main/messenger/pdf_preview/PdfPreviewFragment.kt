/*
 * Previews a PDF picked for a chat and lets the user upload or cancel it. onViewCreated sets up
 * the toolbar, the menu, the disclaimer text and the size check, then wires the buttons and loads
 * the PDF into the view. initViews waits for the view model's attachment result, enqueues the
 * upload work and navigates back to the messages screen with the resulting work id. The host's
 * IndexListener is held only between onAttach and onDetach.
 */
package com.evrono.infoapps.ui.main.messenger.pdf_preview

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseMvvmFragment
import session.SessionHolder
import com.evrono.infoapps.enums.AssociationType
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentPdfPreviewBinding
import app.extensions.enqueueUploadWork
import app.extensions.observeOnce
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.ui.gesture.IndexListener
import app.messenger.ErrorObserver
import app.pdfpreview.MessengerViewModel
import app.pdfpreview.NavigateUpClick
import app.pdfpreview.PdfLoadCallback
import app.pdfpreview.PdfMenuProvider
import app.pdfpreview.PdfPreviewFragmentArgs
import app.pdfpreview.RestoreMessagesDirections
import app.pdfpreview.ShareClick
import app.session.SessionStorage

class PdfPreviewFragment : BaseMvvmFragment<ViewBinding, MessengerViewModel>() {

    /**
     * Supplies userId, chatId, pdfUri and type, which are read both for display and for the
     * upload.
     */
    val args by navArgs<PdfPreviewFragmentArgs>()
    override fun createBinding(): ViewBinding = FragmentPdfPreviewBinding.inflate(layoutInflater)
    override fun getViewModelClass(): Class<MessengerViewModel> = MessengerViewModel::class.java

    /**
     * Non-null only when the host context implements IndexListener.
     */
    private var listener: IndexListener? = null

    // Shared session storage, created once and kept in the holder
    private val cache by lazy {
        // lazy keeps the first result, so if there is no context on first access the cache stays
        // null for this fragment.
        context?.let { ctx ->
            SessionHolder.storage ?: SessionStorage(ctx).also { SessionHolder.storage = it }
        }
    }
    private val resultCallback = ErrorObserver(this, 1)

    /**
     * The cast is to a nullable type, so a null binding yields null here instead of throwing.
     */
    private val pdfBinding
        get() = binding as FragmentPdfPreviewBinding?

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun initViews() {
        // workId is null when there is no context, and that null is still passed on to the
        // navigation.
        viewModel.attachmentsResult.observeOnce(viewLifecycleOwner) {
            val workId = context?.enqueueUploadWork(
                receiverId = args.userId.orEmpty(),
                chatId = args.chatId,
                uris = it,
                type = "FILE",
                owner = viewLifecycleOwner,
                duration = INITIAL_STATE,
                observer = resultCallback
            )
            // Tells the host to select the messages entry before navigating, so both agree on the
            // current screen.
            listener?.onIndexSelected(R.id.messagesFragment)
            findNavController().navigate(
                RestoreMessagesDirections(
                    args.userId,
                    args.chatId,
                    workId
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(pdfBinding?.includeToolbar?.toolbar)

        // The provider is bound to the view lifecycle and is active only while RESUMED.
        activity?.addMenuProvider(
            PdfMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        pdfBinding?.includeToolbar?.chatHeader?.root?.visibility = View.GONE
        pdfBinding?.includeToolbar?.toolbar?.title =
            getString(com.evrono.ka802800048782.R.string.document)

        // setForceDarkAllowed exists only from API 29, and turning it off keeps page colors as
        // drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pdfBinding?.pdfView?.setForceDarkAllowed(false)
        }

        // The title shows only when type is exactly "Chat". When the cache is null or the
        // association type is not listed, the generic disclaimer is used.
        pdfBinding?.pdfPreviewTitle?.isVisible = args.type == "Chat"
        pdfBinding?.pdfPreviewTitle?.setText(
            when (cache?.associationType) {
                AssociationType.CARE -> R.string.file_share_disclaimer_resident
                AssociationType.CLUBS -> R.string.file_share_disclaimer_member
                else -> R.string.file_share_disclaimer
            }
        )

        val pdfUri = args.pdfUri

        val fileSize = if (pdfUri != null) {
            // Falls back to 0 when there is no context or no DocumentFile, and a size of 0 always
            // passes the check below.
            context?.let { DocumentFile.fromSingleUri(it, pdfUri.getUri()) }?.length() ?: 0L
        } else {
            0L
        }
        // Above the limit, only the upload button is hidden and the preview still loads.
        if (fileSize > 5242880L) {
            pdfBinding?.btnUpload?.visibility = View.GONE
            showError(getString(com.evrono.ka802800048782.R.string.file_size_too_big))
        }

        // On Click Listeners
        pdfBinding?.btnCancel?.setOnDebouncedClickListener { NavigateUpClick(this).invoke(it) }
        pdfBinding?.btnUpload?.setOnDebouncedClickListener { ShareClick(this).invoke(it) }

        // Load PDF file
        args.pdfUri?.let { attachment ->
            pdfBinding?.pdfView?.apply {
                fromUri(attachment.getUri())
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(true) // whether to support double-tap
                    .enableAntialiasing(true)
                    .enableAnnotationRendering(true)
                    .autoSpacing(true)
                    .linkHandler(PdfLoadCallback(this@PdfPreviewFragment, pdfBinding?.pdfView))
                    .load()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? IndexListener
    }

    /**
     * Errors are shown inside the PDF view rather than through the base fragment.
     */
    override fun showError(error: String) {
        pdfBinding?.pdfView?.showError(error)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
