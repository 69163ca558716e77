/*
 * Shows noticeboard items through BaseListFragment, paging with onLoadMore. The view model posts
 * changes through LiveData: items replaces the list, filteredItems appends a page, and
 * selectedItem or fileInfo drive opening a file. A tap or a pushed id leads to a download, and the
 * fileInfo result navigates to the PDF viewer. Both selectedItem and fileInfo are reset before
 * they are acted on, so each value is used once.
 */
package com.evrono.infoapps.ui.main.noticeboard

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.extensions.showError
import app.navargs.DownloadNoticeboardPdfContinuation
import app.navargs.GetNoticeboardContinuation
import app.navargs.LoadInitialNoticeboardContinuation
import app.navargs.LoadMoreNoticeboardContinuation
import app.navargs.NoticeboardFragmentArgs
import app.navargs.NoticeboardViewModel
import app.navargs.StartPdfViewerArgs
import app.noticeboard.NoticeboardAdapter
import app.noticeboard.NoticeboardListener
import app.ui.base.BaseListFragment
import com.evrono.infoapps.models.NoticeboardItem
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentNoticeboardBinding

/**
 * The noticeboard: its items page by page, newest first; a tap downloads the item's file and opens
 * it in the PDF viewer. A push for one item ("noticeboard_id") opens that item's file at once.
 */
class NoticeboardFragment : BaseListFragment<FragmentNoticeboardBinding, NoticeboardViewModel, NoticeboardItem>(),
    NoticeboardListener {

    /**
     * Read through navArgs from the fragment's arguments.
     */
    private val args by navArgs<NoticeboardFragmentArgs>()

    override fun getViewModelClass() = NoticeboardViewModel::class.java

    override fun createBinding() = FragmentNoticeboardBinding.inflate(layoutInflater)

    /**
     * Item taps come back to this fragment as NoticeboardListener.
     */
    override fun createAdapter() = NoticeboardAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.footer)
        // A vertical list.
        binding?.list?.let { setupRecyclerView(RecyclerView.VERTICAL, it) }
        // Pull-to-refresh reloads from the first page.
        binding?.swipeContainer?.setOnRefreshListener { loadInitial() }
        // The first page is loaded only when the adapter is empty. Items already held are kept
        // when the view is recreated.
        if (adapter.items.isEmpty()) loadInitial()
        // The id of a pushed item is used once.
        args.noticeboardId.takeIf { it.isNotEmpty() }?.let { id ->
            arguments?.remove("noticeboard_id")
            // The view model fetches the pushed item itself; its result is expected through
            // selectedItem.
            viewModel.showLoading()
            viewModel.launch { GetNoticeboardContinuation(viewModel, id) }
        }
    }

    override fun initViews() {
        viewModel.items.observe(viewLifecycleOwner) { items ->
            binding?.swipeContainer?.isRefreshing = false
            // A full reload replaces the adapter's contents, and the empty state follows the new
            // list.
            replaceItems(items)
            binding?.emptyState?.isVisible = items.isEmpty()
        }
        // Each later page is appended to what is already shown.
        viewModel.filteredItems.observe(viewLifecycleOwner) { appendItems(it) }
        viewModel.selectedItem.observe(viewLifecycleOwner) { item -> item?.let { onItemClicked(it) } }
        viewModel.fileInfo.observe(viewLifecycleOwner) { info ->
            info ?: return@observe
            // fileInfo is cleared before navigating. Without that, coming back from the viewer
            // would re-deliver the same file and open it again.
            viewModel.fileInfo.value = null
            // The first element and second element of the pair go to the viewer as its second and
            // third arguments, with the noticeboard title as the label.
            findNavController().navigate(StartPdfViewerArgs(R.string.noticeboard_title, info.first, info.second))
        }
    }

    override fun onItemClicked(item: NoticeboardItem) {
        // selectedItem is cleared first, so a recreated observer does not start the same download
        // again.
        viewModel.selectedItem.value = null
        viewModel.showLoading()
        viewModel.launch { DownloadNoticeboardPdfContinuation(viewModel, item) }
    }

    override fun onLoadMore() {
        viewModel.showLoading()
        viewModel.launch { LoadMoreNoticeboardContinuation(viewModel) }
    }

    override fun showError(errorText: String) {
        // The spinner is stopped before the error is shown, so a failed refresh does not leave it
        // turning.
        binding?.swipeContainer?.isRefreshing = false
        binding?.container?.showError(errorText)
    }

    private fun loadInitial() {
        viewModel.showLoading()
        viewModel.launch { LoadInitialNoticeboardContinuation(viewModel) }
    }
}
