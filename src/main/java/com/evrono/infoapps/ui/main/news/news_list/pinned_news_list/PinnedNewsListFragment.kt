/*
 * Lists pinned news items and lets the user unpin them, passing each pin change back to the
 * previous screen as the "updated_items" fragment result. Loads go through the view model, which
 * is reset before each new task is launched. Unpin outcomes are observed in initViews, which edits
 * the adapter list in place, collects NewsItemUpdate entries in pinnedUpdates and pops the screen
 * once no pinned item is left.
 */
package com.evrono.infoapps.ui.main.news.news_list.pinned_news_list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.evrono.infoapps.models.NewsItem
import com.evrono.infoapps.models.NewsItemUpdate
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentPinnedNewsListBinding
import app.extensions.observeOnce
import app.extensions.showError
import app.extensions.showInfo
import app.news.BaseNewsListFragment
import pinnednews.NewsDetailsAction
import pinnednews.NewsFilterViewModel
import pinnednews.PinnedBackCallback
import pinnednews.PinnedNewsViewModel
import pinnednews.UpdateMessageContinuation

class PinnedNewsListFragment : BaseNewsListFragment<FragmentPinnedNewsListBinding, PinnedNewsViewModel>() {

    override fun getViewModelClass(): Class<PinnedNewsViewModel> = PinnedNewsViewModel::class.java

    override fun onResume() {
        super.onResume()
        // Hands the collected pin changes back to the news list
        if (pinnedUpdates.isNotEmpty()) {
            setFragmentResult("updated_items", bundleOf("updated_items" to pinnedUpdates))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding?.toolbarBinding?.secondaryView
        styleToolbarPrimary(toolbar)
        // Bound to the view lifecycle at RESUMED, so the provider is added while the view is
        // resumed and removed when it falls below that state.
        activity?.addMenuProvider(PinnedBackCallback(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun createBinding() = FragmentPinnedNewsListBinding.inflate(layoutInflater)

    override fun initViews() {
        super.initViews()
        with(viewModel) {
            unpinAllSucceeded.observeOnce(viewLifecycleOwner) {
                // Passes the success message back under "newsAllUnpinned" before leaving, so the
                // previous screen can report it.
                setFragmentResult(
                    "newsAllUnpinned",
                    bundleOf("newsAllUnpinned" to getString(R.string.news_unpin_all_news_success))
                )
                findNavController().popBackStack()
            }
            newsUnpinned.observeOnce(viewLifecycleOwner) { updatedItem ->
                val pos = adapter.items.indexOfFirst { it.id == updatedItem.id }.takeIf { it != -1 }
                pos?.also {
                    adapter.items.removeAt(it)
                    adapter.notifyItemRemoved(it)
                    // Removing the last pinned item closes the screen instead of showing an empty
                    // list; e.g. with items [A, B], unpinning B leaves [A] and shows the toast
                    // instead.
                    if (adapter.items.isEmpty()){
                        findNavController().popBackStack()
                    } else {
                        showToast(getString(R.string.news_unpin_success))
                    }
                    pinnedUpdates.add(NewsItemUpdate(
                        updatedItem.id,
                        isPinned = updatedItem.isPinned
                    ))
                    // Published right after each unpin, not only on resume, so the result is
                    // already set if the screen is popped above.
                    setFragmentResult("updated_items", bundleOf("updated_items" to pinnedUpdates))
                }
            }
        }
    }

    override fun showError(error: String) {
        binding?.swipeRefresh?.let { it.showError(error) }
    }

    override fun onLoadMore() {
        with(viewModel) {
            reset()
            launch(UpdateMessageContinuation(this, null))
        }
    }

    /**
     * Returns Unit when the binding is gone, so the expression body still matches the overridden
     * signature.
     */
    override fun setEmptyState(empty: Boolean) = binding?.recyclerView?.setVisibility(if (empty) View.GONE else View.VISIBLE) ?: Unit

    override fun restoreState(savedState: Bundle?) {
        binding?.recyclerView?.let { setupRecyclerView(1, it) }
        binding?.swipeRefresh?.setOnRefreshListener(::reloadList)
        // Loads only on a fresh start with an empty adapter; after recreation, or with items kept,
        // the current list is shown as it is.
        if (savedState == null && adapter.items.isEmpty()) {
            reloadList()
        } else {
            setEmptyState(adapter.items.isEmpty())
        }

        binding?.recyclerView?.setOnCreateContextMenuListener(this)
    }

    override fun reloadList() {
        binding?.swipeRefresh?.isRefreshing = false
        with(viewModel){
            reset()
            launch(NewsFilterViewModel(this, null))
        }
    }

    override fun onNewsChanged() {
        super.onNewsChanged()
        // Posted to the UI thread because reloadList touches views, which keeps it correct if the
        // change notice arrives on another thread.
        activity?.runOnUiThread(::reloadList)
    }

    override fun showToast(message: String) {
        binding?.swipeRefresh?.let { it.showInfo(message) }
    }

    override fun openNewsItem(item: NewsItem?) {
        // A null item is ignored and no navigation happens.
        item?.let { findNavController().navigate(NewsDetailsAction(it.id, R.string.news_details_title)) }
    }
}
