/*
 * Shows a paged list of lunch plan items and opens a chosen plan as a PDF. Loading starts when the
 * view is created with an empty adapter, and again on every swipe refresh. The view model's data
 * streams drive the screen: a first page replaces the list, further pages are appended, a file
 * path opens the PDF viewer, and a flag switches between the list and an empty state. Tapping an
 * item asks the view model to download that plan's PDF.
 */
package com.evrono.infoapps.ui.main.lunch_menu

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.swipe.BaseListAdapter
import app.ui.base.BaseListFragment
import com.evrono.infoapps.models.LorvaTraItem
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentLunchMenuBinding
import app.extensions.observeOnce
import app.extensions.showError
import lorvatra.LorvaTraAdapter
import lorvatra.LorvaTraSelectListener
import app.lunchmenu.LorvaTraViewModel
import app.lunchmenu.PdfViewerAction
import app.lunchmenu.downloadPdf
import app.lunchmenu.loadInitial
import app.lunchmenu.loadMore

class LunchMenuFragment : BaseListFragment<FragmentLunchMenuBinding, LorvaTraViewModel, LorvaTraItem>(), LorvaTraSelectListener {

    companion object {
        /**
         * Position the list scrolls to whenever a fresh first page replaces the items.
         */
        private const val DEFAULT_POSITION = 0
    }

    override fun getViewModelClass() = LorvaTraViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.toolbar)
        binding?.swipeContainer?.setOnRefreshListener {
            viewModel.loadInitial()
        }
        binding?.lorvaTraList?.let { setupRecyclerView(1, it) }
        // Loads only when the adapter holds no items, so a recreated view whose adapter still has
        // items is not fetched again; the swipe refresh above always reloads.
        if (adapter.isEmpty()) {
            viewModel.loadInitial()
        }
    }

    override fun createBinding(): FragmentLunchMenuBinding {
        return FragmentLunchMenuBinding.bind(layoutInflater.inflate(R.layout.fragment_lunch_menu, null))
    }

    override fun initViews() {
        viewModel.planItemsData.observeOnce(viewLifecycleOwner, { items ->
            replaceItems(items)
            // A refresh replaces everything, so the view jumps back to the top instead of keeping
            // the old scroll offset.
            binding?.lorvaTraList?.layoutManager?.scrollToPosition(DEFAULT_POSITION)
        })
        viewModel.otherPlanItemsData.observeOnce(viewLifecycleOwner, { items ->
            appendItems(items)
        })
        // This stream carries the path of a downloaded PDF, which is passed to the viewer along
        // with a title resource and the lunch menu label.
        viewModel.messageData.observeOnce(viewLifecycleOwner, { filePath ->
            findNavController().navigate(
                PdfViewerAction(
                    R.string.pdf_title,
                    filePath,
                    getString(R.string.side_menu_lunch_menu)
                )
            )
        })
        // True hides the list and shows the empty state; false does the reverse.
        viewModel.flagData.observeOnce(viewLifecycleOwner) { showPlaceholder ->
            binding?.lorvaTraList?.isVisible = !showPlaceholder
            binding?.emptyState?.isVisible = showPlaceholder
        }
    }

    override fun showError(error: String) {
        binding?.swipeContainer?.showError(error)
    }

    override fun createAdapter(): BaseListAdapter<LorvaTraItem, *> {
        return LorvaTraAdapter(this)
    }

    override fun onLoadMore() {
        // The next page's items arrive through otherPlanItemsData and are appended.
        viewModel.loadMore()
    }

    override fun onLorvaTraClick(item: LorvaTraItem?) {
        // A null item is ignored.
        item?.let {
            // Characters outside the allowed set are replaced so the title can be used as a file name
            val fileName =
                getString(R.string.lunch_plan_title)
                    .replace("[^a-zA-Z0-9_\\.\\-äöüÄÖÜß]".toRegex(), "_") + "_" + item.start + "_" + item.end + ".pdf"
            // For example, the title "Lunch Plan" with start 1 and end 7 gives
            // "Lunch_Plan_1_7.pdf".
            viewModel.downloadPdf(item.id, fileName)
        }
    }
}
