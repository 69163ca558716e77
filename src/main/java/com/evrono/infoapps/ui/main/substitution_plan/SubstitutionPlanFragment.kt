/*
 * Shows a paged list of substitution plan items and opens a tapped item either as a downloaded PDF
 * or as a web page. Loading always goes through the view model: startLoading is called first, then
 * an action is handled. The results come back through observed values. hourPlans replaces the
 * list, filteredHourPlans appends to it, title triggers navigation to the PDF viewer, and
 * isLoading switches between the list and the empty state.
 */
package com.evrono.infoapps.ui.main.substitution_plan

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseListFragment
import com.evrono.infoapps.models.WelviRaItem
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.SubstitutionPlanBinding
import app.extensions.observeOnce
import app.extensions.showError
import welvira.WelviRaAdapter
import welvira.WelviRaItemListener
import app.ui.substitutionplan.DownloadWelviRaAction
import app.ui.substitutionplan.WelviRaViewModel
import app.ui.substitutionplan.LoadInitialAction
import app.ui.substitutionplan.LoadMoreAction
import app.ui.substitutionplan.PdfViewerAction
import app.ui.substitutionplan.handle
import logging.Logger2

class SubstitutionPlanFragment :
    BaseListFragment<SubstitutionPlanBinding, WelviRaViewModel, WelviRaItem>(), WelviRaItemListener {

    override fun getViewModelClass() = WelviRaViewModel::class.java

    override fun createBinding() = SubstitutionPlanBinding.inflate(layoutInflater)

    override fun createAdapter(): WelviRaAdapter {
        return WelviRaAdapter(this)
    }

    override fun initViews() {
        // Each title value is used as the filename of a ready PDF and opens the PDF viewer,
        // labelled with the substitution plan title.
        viewModel.title.observeOnce(viewLifecycleOwner) { filename ->
            findNavController().navigate(
                PdfViewerAction(
                    R.string.pdf_title,
                    filename,
                    getString(R.string.substitution_plan_title)
                )
            )
        }
        // A full result replaces every row and scrolls back to position 0, so a refresh starts at
        // the top.
        viewModel.hourPlans.observeOnce(viewLifecycleOwner) {
            replaceItems(it)
            binding?.welviRaList?.layoutManager?.scrollToPosition(INITIAL_POSITION)
        }
        // These items are added below the existing rows without scrolling.
        viewModel.filteredHourPlans.observeOnce(viewLifecycleOwner) {
            appendItems(it)
        }
        // While loading, the list is hidden and the empty state shown; when loading ends, the
        // reverse.
        viewModel.isLoading.observeOnce(viewLifecycleOwner) { loading ->
            binding?.welviRaList?.isVisible = loading.not()
            binding?.emptyState?.isVisible = loading
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.footer)
        // Configure pull-to-refresh
        binding?.swipeContainer?.setOnRefreshListener {
            viewModel.startLoading()
            viewModel.handle(LoadInitialAction)
        }
        // Set up recyclerview
        binding?.welviRaList?.let { setupRecyclerView(1, it) }
        // Load initial data
        if (adapter.isEmpty()) {
            viewModel.startLoading()
            viewModel.handle(LoadInitialAction)
        }
    }

    /**
     * Further rows are requested with the same startLoading-then-handle order used for the initial
     * load.
     */
    override fun onLoadMore() {
        viewModel.startLoading()
        viewModel.handle(LoadMoreAction)
    }

    override fun onItemClick(item: WelviRaItem?) {
        if (item == null) return
        // Open either in WebView or download for viewing
        if (item.isPdfFile) {
            // The sanitized title plus ".pdf" becomes the local filename; for example, a title
            // yields "<sanitized title>.pdf". It is sent with the item id to the download action.
            val filename = "${Logger2.sanitizeFileName(item.title)}.pdf"
            val id = item.id
            viewModel.startLoading()
            viewModel.handle(DownloadWelviRaAction(id, filename))
        } else {
            // Non-PDF items open their URL in the web viewer with label 0 and sharing enabled.
            val url = item.url
            findNavController().navigate(
                R.id.startWebViewerFragment,
                bundleOf(
                    "label" to 0,
                    "url" to url,
                    "isSharingAvailable" to true
                )
            )
        }
    }


    override fun showError(error: String) {
        // Errors are shown on the swipe container, so they appear over the list area.
        binding?.swipeContainer?.showError(error)
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }

}
