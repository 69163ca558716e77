/*
 * Connects the general news list's options menu to its fragment. Submitting or clearing the search
 * writes a trimmed query into the fragment's searchQuery and reloads the list. The mark-all item
 * starts loading, then launches markAllAsReadGeneral on the view model. A rebuilt menu shows the
 * query again from the fragment.
 */
package app.ui.newslist

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import com.evrono.infoapps.ui.main.news.news_list.general_news_list.GeneralNewsListFragment
import com.evrono.ka802800048782.R

/** The general list's menu: search the news, mark all of them read. */
class NewsListMenuProvider(private val fragment: GeneralNewsListFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_news_list, menu)
        // Without a search item, or if its action view is not a SearchView, no listener is set.
        val searchView = menu.findItem(R.id.action_search_news)?.actionView as? SearchView ?: return
        if (fragment.searchQuery.isNotBlank()) searchView.setQuery(fragment.searchQuery, false)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                search(query.orEmpty())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the field shows the whole list again.
                if (newText.isNullOrEmpty() && fragment.searchQuery.isNotEmpty()) search("")
                return false
            }
        })
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.action_mark_all_read) return false
        fragment.viewModel.run {
            startLoading()
            launch { markAllAsReadGeneral() }
        }
        return true
    }

    private fun search(query: String) {
        // A submitted " tax " is stored as "tax", and an all-blank query becomes empty, as after
        // clearing the field.
        fragment.searchQuery = query.trim()
        fragment.reloadList()
    }
}
