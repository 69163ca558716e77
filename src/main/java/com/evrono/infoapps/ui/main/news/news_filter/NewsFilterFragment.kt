/*
 * Shows a news filter screen as an expandable list with three sections (type, status, recipient),
 * built from the NewsListFilter passed in navigation arguments. onViewCreated creates the adapter
 * from that filter, opens the relevant sections, wires the reset and apply buttons to action
 * objects and asks the view model to load the filter and groups. When the view model's groups
 * arrive, initViews stores them and applyFilter rebuilds the section map so the recipient section
 * lists them. applyFilter and updateResetButton read the filter through the adapter, so they only
 * reflect a filter once onViewCreated has created that adapter.
 */
package com.evrono.infoapps.ui.main.news.news_filter

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.extensions.toCountSuffix
import app.extensions.observeOnce
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.extensions.unboxOrZero
import app.ui.base.BaseCallbackFragment
import com.evrono.ka802800048782.databinding.FragmentNewsFilterBinding
import com.evrono.infoapps.enums.NewsFilterType
import com.evrono.infoapps.models.Groups
import com.evrono.infoapps.models.ModelHelpers
import com.evrono.infoapps.models.NewsFilter
import com.evrono.infoapps.models.NewsListFilter
import com.evrono.ka802800048782.R
import ui.newsfilter.ApplyFilterAction
import ui.newsfilter.FilterChildClickListener
import ui.newsfilter.FilterLoadCoroutine
import ui.newsfilter.GroupsViewModel
import ui.newsfilter.launchRequest
import ui.newsfilter.LoadGroupsAction
import ui.newsfilter.NewsFilterAdapter
import ui.newsfilter.NewsFilterFragmentArgs
import ui.newsfilter.ToggleDirectNewsAction

class NewsFilterFragment : BaseCallbackFragment<FragmentNewsFilterBinding, GroupsViewModel>() {

    override fun getViewModelClass(): Class<GroupsViewModel> = GroupsViewModel::class.java

    private val args by navArgs<NewsFilterFragmentArgs>()

    @JvmField
    var adapter: NewsFilterAdapter? = null
    /**
     * Read by buildFilterMap to fill the recipient section; it stays null until the groups
     * observer fires, so the first map built in onViewCreated has no group entries.
     */
    @JvmField var groups: List<Groups>? = null

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    override fun createBinding(): FragmentNewsFilterBinding = FragmentNewsFilterBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding?.includeToolbar?.toolbar)
        // When the arguments carry no filter, no adapter is created, and later applyFilter calls
        // only change the reset button.
        args.newsListFilter?.let { filter ->
            val filterAdapter = NewsFilterAdapter(buildFilterMap(filter), filter)
            adapter = filterAdapter
            binding?.tvNewsFilterList?.setAdapter(filterAdapter)
            binding?.tvNewsFilterList?.setOnChildClickListener(FilterChildClickListener(filterAdapter, this))
            // Group positions: 0 = type, 1 = status, 2 = recipient
            binding?.tvNewsFilterList?.let { list ->
                list.expandGroup(DEFAULT_POSITION)
                // Section 0 always opens; status and recipient open only if the incoming filter
                // already has a choice there, e.g. a filter with one group id opens sections 0 and
                // 2.
                if (filter.filterByStatuses.isNotEmpty())
                    list.expandGroup(1)
                if (filter.isDirectNewsChosen || filter.filterByGroupsIds.isNotEmpty())
                    list.expandGroup(2)
            }
        }
        updateResetButton()
        binding?.btnNewsFilterReset?.setOnDebouncedClickListener(ToggleDirectNewsAction(this))
        binding?.btnNewsFilterApply?.setOnDebouncedClickListener(ApplyFilterAction(this))
        with(viewModel) {
            loadFilter()
            launchRequest(LoadGroupsAction(this), FilterLoadCoroutine(this, null))
        }
    }

    override fun initViews() {
        // Rebuilds from the adapter's current filter, not the argument, so selections made before
        // groups load are kept; section 2 is then opened whether or not anything in it is chosen.
        viewModel.groups.observeOnce(viewLifecycleOwner) {
            groups = it
            adapter?.listFilter?.let { filter -> applyFilter(filter) }
            binding?.tvNewsFilterList?.expandGroup(2)
        }
    }

    override fun showError(error: String) {
        binding?.containerNewsFilter?.showError(error)
    }

    /**
     * Keys are section titles carrying a count suffix, and LinkedHashMap keeps insertion order so
     * sections land at positions 0, 1 and 2 as the expand calls expect.
     */
    fun buildFilterMap(filter: NewsListFilter): LinkedHashMap<String, List<NewsFilter>> {
        val map = LinkedHashMap<String, List<NewsFilter>>()

        val typeListTitle = ModelHelpers.concatStrings(
            getString(R.string.news_filter_by_type),
            filter.filterByTypeSize.toCountSuffix()
        )
        // Only enum entries whose type string is "filter_by_title" go here; entries of other types
        // appear in later sections or not at all.
        map[typeListTitle] = NewsFilterType.values()
            .filter { it.type == "filter_by_title" }
            .map { NewsFilter(getString(it.title), it.value, it.type) }

        val statusListTitle = ModelHelpers.concatStrings(
            getString(R.string.news_filter_by_status),
            filter.filterByStatusSize.toCountSuffix()
        )
        map[statusListTitle] = NewsFilterType.values()
            .filter { it.type == "filter_by_status" }
            .map { NewsFilter(getString(it.title), it.value, it.type) }

        val recipientListTitle = ModelHelpers.concatStrings(
            getString(R.string.news_filter_by_recipient),
            filter.filterByRecipientSize.toCountSuffix()
        )
        // The direct-news entry comes first and only when hasDirectNews is set; each loaded group
        // follows, using its id as value and the GROUP_ID type.
        map[recipientListTitle] = mutableListOf<NewsFilter>().apply {
            if (filter.hasDirectNews) {
                val directNewsFilterType = NewsFilterType.RECIPIENT_NEWS_DIRECT
                add(
                    NewsFilter(
                        getString(directNewsFilterType.title),
                        directNewsFilterType.value,
                        directNewsFilterType.type
                    )
                )
            }
            groups?.forEach {
                add(NewsFilter(it.name, it.id, NewsFilterType.GROUP_ID.type))
            }
        }
        return map
    }

    fun applyFilter(filter: NewsListFilter) {
        // The map is rebuilt rather than updated because its keys embed the current counts, which
        // change with every selection.
        adapter?.groupedFilters = buildFilterMap(filter)
        adapter?.listFilter = filter
        adapter?.notifyDataSetChanged()
        updateResetButton()
    }

    fun updateResetButton() {
        val resetText = ModelHelpers.concatStrings(
            getString(R.string.news_filter_reset),
            adapter?.listFilter?.let { it.newsListFilterSize.toCountSuffix() }
        )
        binding?.btnNewsFilterReset?.text = resetText
        // Reset is enabled only when the filter has at least one choice, so an empty filter leaves
        // it disabled.
        binding?.btnNewsFilterReset?.isEnabled = adapter?.listFilter?.newsListFilterSize.unboxOrZero() > 0
    }
}
