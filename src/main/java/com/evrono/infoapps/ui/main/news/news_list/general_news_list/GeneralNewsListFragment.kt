/*
 * Shows a news list in a fragment, starting loads by launching coroutine objects on the view model
 * and updating the adapter from its LiveData observers. The search query and filter are kept in
 * the saved-state bundle, and they decide which loader runs and which empty state, pinned bar and
 * filter label are shown. Fragment results from other screens replace the filter or force a
 * reload. A news id passed in the navigation arguments opens the details screen during view
 * creation.
 */
package com.evrono.infoapps.ui.main.news.news_list.general_news_list

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.launch
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.ka802800048782.R
import com.evrono.infoapps.models.NewsItem
import com.evrono.infoapps.models.NewsItemUpdate
import com.evrono.infoapps.models.NewsListFilter
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.ka802800048782.databinding.NewsListBinding
import app.extensions.observeNonNull
import app.extensions.observeOnce
import app.extensions.observeOnceNonNull
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.extensions.showInfo
import app.news.BaseNewsListFragment
import app.news.LastPinnedNewsLoader
import app.ui.newslist.FilterClickListener
import newslist.GeneralNewsListFragmentArgs
import app.ui.newslist.GetNewsListCoroutine
import app.ui.newslist.LoadAfterCoroutine
import app.ui.newslist.LoadInitialCoroutine
import app.ui.newslist.NewsListMenuProvider
import app.ui.newslist.NewsListViewModel
import app.ui.newslist.PinnedNewsClickHandler

class GeneralNewsListFragment : BaseNewsListFragment<NewsListBinding, NewsListViewModel>() {

    override fun getViewModelClass() = NewsListViewModel::class.java

    private val navArgs by navArgs<GeneralNewsListFragmentArgs>()

    var searchQuery: String = ""
    var filter: NewsListFilter = NewsListFilter()
    /**
     * Holds the news id from the navigation arguments until onViewCreated consumes it; an empty
     * string means there is nothing to open.
     */
    private var pendingNewsId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state, both the query and the filter start empty, so the first load takes
        // the unfiltered path in reloadList.
        searchQuery = savedInstanceState?.getString("search") ?: ""
        filter = savedInstanceState?.getParcelable<NewsListFilter>("newsListFilter") ?: NewsListFilter()
        pendingNewsId = navArgs.newsId
    }

    /**
     * Only the query and the filter are saved, not the list items, so restoreState reloads
     * whenever the adapter comes back empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("search", searchQuery)
        outState.putParcelable("newsListFilter", filter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding?.includeToolbar?.footer as MaterialToolbar?
        setupToolbar(toolbar)

        // Because the provider is tied to the view lifecycle with RESUMED, its menu items appear
        // only while the fragment is resumed and are removed when the view is destroyed.
        activity?.addMenuProvider(
            NewsListMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED
        )

        (activity as? MainActivity)?.setMenuItemIcon(
            R.id.newsListFragment, R.drawable.ic_news_selector
        )

        // For example, type "new_news" with a non-empty id reloads the list and then opens that
        // item's details. Any other type, or an empty id, skips this block.
        if (navArgs.type in listOf("new_news", "deadline_news") && pendingNewsId.isNotEmpty()) {
            // The id is copied into a local because the field is cleared after navigating.
            val newsId = pendingNewsId
            reloadList()
            arguments?.remove("news_id")
            findNavController().navigate(R.id.startNewsDetails, Bundle().apply {
                putInt("label", R.string.news_details_title)
                putString("newsId", newsId)
            })
            pendingNewsId = ""
        }

        binding?.btnFilter?.setOnDebouncedClickListener(FilterClickListener(this))
        binding?.pinnedNewsContainer?.setOnDebouncedClickListener(PinnedNewsClickHandler(this))

        registerUpdateListener()
        updateFilterButton()

        // Reads the "type_update" flag from the current back stack entry once. A true value
        // reloads the list, and false is ignored.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Boolean>("type_update")
                .observeOnceNonNull(viewLifecycleOwner) { updated -> if (updated) reloadList() }
        }
    }

    override fun createBinding(): NewsListBinding {
        return NewsListBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()

        with(viewModel) {
            badgeCount.observeNonNull(viewLifecycleOwner) { setPinnedCount(it) }

            // Copies the current items, drops the pinned ones and puts the search results in
            // front. For example, [pinned P, A, B] with results [S] becomes [S, A, B].
            searchResults.observeNonNull(viewLifecycleOwner) { searched ->
                val items = arrayListOf<NewsItem>()
                items.addAll(adapter.items)
                items.removeAll { it.isPinned }
                searched?.let { items.addAll(0, searched) }
                submitItems(items)
            }

            // The first loadingState value is stored on the filter as hasDirectNews.
            loadingState.observeOnce(viewLifecycleOwner) { data ->
                filter.hasDirectNews = data
            }

            // Reacts only to a true value. It marks every loaded item as read ("1"), redraws the
            // list and confirms with a toast.
            isLoading.observeOnce(viewLifecycleOwner) { if (it != true) return@observeOnce
                adapter.items.forEach { it.read = "1" }
                adapter.notifyDataChanged()
                showToast(getString(R.string.news_all_marked_as_read))
            }

            // The toast text depends on whether the item is now pinned. The item's flags are then
            // pushed into the adapter as an update. With no search and no filter active, the
            // pinned news are loaded again.
            removedItem.observeOnce(viewLifecycleOwner) { item ->
                val message = if (item.isPinned == true) R.string.news_pin_success
                else R.string.news_unpin_success
                showToast(getString(message))

                val update = NewsItemUpdate(item.id, item.read, item.isPinned, item.isHidden, item.favourite, item.answered, item.answeredMemberIds)
                applyUpdates(listOf(update), false)

                if (searchQuery.isBlank() && filter.newsListFilterSize == 0) {
                    startLoading()
                    viewModel.launch(LastPinnedNewsLoader(viewModel, null))
                }
            }
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    override fun onLoadMore() {
        viewModel.run {
            startLoading()
            launch(LoadAfterCoroutine(viewModel, searchQuery, filter, null))
        }
    }

    /**
     * The checks run in a fixed order: search first, then filter, then the default texts. Texts
     * are set even when the list is not empty; only the visibility depends on the empty flag.
     */
    override fun setEmptyState(empty: Boolean) {
        binding?.emptyStateNews?.run {
            // Image resources are given as raw drawable ids
            when {
                searchQuery.isNotBlank() -> {
                    setTitle(getString(R.string.no_matching_results))
                    setDescription(getString(R.string.no_matching_results_description))
                    setImageResource(2131231113)
                }
                filter.newsListFilterSize > 0 -> {
                    setTitle(getString(R.string.filter_empty_state_title))
                    setDescription(getString(R.string.filter_empty_state_description))
                    setImageResource(2131231113)
                }
                else -> {
                    setTitle(getString(R.string.news_no_entries))
                    setDescription(getString(R.string.news_no_entries_description))
                    setImageResource(2131231110)
                }
            }
            visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    /**
     * An empty adapter triggers a full reload. Otherwise the pinned bar is rebuilt from the cached
     * badge count, and the empty state is recomputed.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        binding?.rvNews?.let { setupRecyclerView(1, it) }

        binding?.swipeContainer?.setOnRefreshListener { reloadList() }
        binding?.rvNews?.setOnCreateContextMenuListener(this)

        if (adapter.isEmpty()) {
            reloadList()
        } else {
            viewModel.badgeCount.value?.let { setPinnedCount(it) }
            setEmptyState(adapter.isEmpty())
        }
    }

    /**
     * The swipe spinner is stopped first. With an empty query and a filter size of 0 or less, the
     * initial loader runs. For example, a query of "x" resets selectedIndex to 0 and runs the
     * filtered fetch instead.
     */
    override fun reloadList() {
        binding?.swipeContainer?.isRefreshing = false
        if (searchQuery.isBlank() && filter.newsListFilterSize <= 0) {
            viewModel.run {
                startLoading()
                launch(LoadInitialCoroutine(viewModel, searchQuery, filter, null))
            }
        } else {
            with(viewModel) {
                selectedIndex = DEFAULT_INDEX
                startLoading()
                launch(GetNewsListCoroutine(
                    viewModel,
                    searchQuery,
                    filter,
                    null
                ))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on every resume, not only on the first one.
        activity?.runOnUiThread { reloadList() }
    }

    override fun registerUpdateListener() {
        super.registerUpdateListener()
        // A new filter replaces the current one, refreshes the button label and reloads the list.
        // A result without a filter is ignored.
        setFragmentResultListener("newsFilter") { _, bundle ->
            bundle.getParcelable<NewsListFilter>("newsFilter")?.let {
                filter = it
                updateFilterButton()
                reloadList()
            }
        }
        setFragmentResultListener("newsAllUnpinned") { _, bundle ->
            bundle.getString("newsAllUnpinned", "")?.let {
                if (it.isNotEmpty()) showToast(it)
                reloadList()
            }
        }
    }

    override fun showToast(message: String) {
        binding?.container?.showInfo(message)
    }

    /**
     * A null item does nothing. Otherwise it navigates with the same bundle keys as the pending-id
     * path in onViewCreated.
     */
    override fun openNewsItem(item: NewsItem?) {
        item?.let {
            findNavController().navigate(R.id.startNewsDetails, Bundle().apply {
                putInt("label", R.string.news_details_title)
                putString("newsId", it.id)
            })
        }
    }

    private fun setPinnedCount(count: Int) {
        // The pinned bar is shown only when the count is positive and no search or filter is
        // active.
        binding?.pinnedNewsContainer?.isVisible = count > 0 && searchQuery.isBlank() && filter.newsListFilterSize == 0

        // The label changes only for a positive count; at zero the bar is hidden anyway.
        if (count > 0) {
            binding?.pinnedNewsShowAll?.text = getString(R.string.news_show_all, count.toString())
        }
    }

    private fun updateFilterButton() {
        // For example, a filter size of 3 appends " (3)" to the label, and a size of 0 leaves the
        // plain label.
        binding?.btnFilter?.text = getString(R.string.filter_news) + if (filter.newsListFilterSize > 0) " (${filter.newsListFilterSize})" else ""
    }

    companion object {
        /**
         * The selected index is reset to this value before each filtered or searched reload.
         */
        private const val DEFAULT_INDEX = 0
    }
}
