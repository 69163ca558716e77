/*
 * Shows a PDF file whose path and title come from the navigation arguments, and deletes that file
 * once the fragment is destroyed for good. onViewCreated sets up the toolbar and menu, then sets
 * options on the PDF view's file builder and calls load. Page changes update a page counter. A
 * failed link tap is logged and reported through showError, which shows the message on the
 * container view. onDestroy skips the deletion during a configuration change, so the file outlives
 * rotation.
 */
package com.evrono.infoapps.ui.main.pdf_viewer

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.extensions.showError
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.FragmentPdfViewerBinding
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.ka802800048782.R
import logging.Logger2
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler
import com.github.barteksc.pdfviewer.model.LinkTapEvent
import pdfviewer.PdfMenuProvider
import pdfviewer.PdfViewerFragmentArgs
import pdfviewer.PdfViewerViewModel
import java.io.File

class PdfViewerFragment : BaseMvvmFragment<FragmentPdfViewerBinding, PdfViewerViewModel>() {

    val args by navArgs<PdfViewerFragmentArgs>()

    override fun getViewModelClass() = PdfViewerViewModel::class.java

    override fun onDestroy() {
        // Delete the viewed PDF file
        if (activity?.isChangingConfigurations != true) {
            args.filePath?.let { File(it).delete() }
        }

        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        styleToolbarPrimary(binding?.includeToolbar?.toolbar)

        // Set PDF Viewer menu
        activity?.addMenuProvider(
            PdfMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        args.title?.let {
            (binding?.includeToolbar?.toolbar as MaterialToolbar?)?.title = it
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This property only exists from API 29, and turning it off stops the system's
            // force-dark mode from recolouring the rendered pages.
            binding?.pdfView?.isForceDarkAllowed = false
        }

        args.filePath?.let { filePath: String ->
            binding?.pdfView?.fromFile(File(filePath))?.apply {
                swipeHorizontal(false)
                // The callback's page index starts at zero, so the first of 12 pages is shown as 1
                // and 12.
                onPageChange { page: Int, pageCount: Int ->
                    binding?.pdfPages?.text =
                        getString(
                            R.string.pdf_pages,
                            page + 1,
                            pageCount
                        )
                }
                autoSpacing(false)
                enableSwipe(true)
                enableDoubletap(true)
                enableAntialiasing(true)
                enableAnnotationRendering(true)
                // The default handler is wrapped so that any exception thrown while handling a
                // link tap is logged and shown to the user instead of escaping the view's touch
                // handling.
                linkHandler(object : DefaultLinkHandler(binding?.pdfView) {
                    override fun handleLinkEvent(event: LinkTapEvent) {
                        try {
                            super.handleLinkEvent(event)
                        } catch (exception: Exception) {
                            Logger2.logd(throwable = exception)

                            showError(getString(R.string.unknown_error))
                        }
                    }
                })
            }?.load()
        }
    }

    override fun initViews() = Unit

    override fun createBinding(): FragmentPdfViewerBinding =
        FragmentPdfViewerBinding.inflate(layoutInflater)

    override fun showError(error: String) {
        // If the binding is already gone, the message is dropped.
        binding?.container?.let {
            it.showError(error)
        }
    }
}
