/*
 * Menu provider of the pinned news list: it inflates menu_pinned_news and sends item taps either
 * to navigation or to the view model.
 */
package pinnednews

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import com.evrono.infoapps.ui.main.news.news_list.pinned_news_list.PinnedNewsListFragment
import com.evrono.ka802800048782.R

/** The pinned list's menu: back to the news, and "unpin all". */
class PinnedBackCallback(private val fragment: PinnedNewsListFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_pinned_news, menu)
    }

    /**
     * Home returns popBackStack's result, which is false when nothing was popped. Unpin-all is
     * always consumed, and its outcome arrives later through unpinAllSucceeded. Other items return
     * false so other handlers can take them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        android.R.id.home -> fragment.findNavController().popBackStack()
        R.id.action_unpin_all -> {
            fragment.viewModel.unpinAll()
            true
        }
        else -> false
    }
}
