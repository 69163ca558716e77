/*
 * Acts as a (View?) -> Unit click handler that opens the news filter screen from the general news
 * list. The filter screen is titled with the filter string resource and is given the fragment's
 * current filter.
 */
package app.ui.newslist

import android.view.View
import androidx.navigation.fragment.findNavController
import com.evrono.infoapps.ui.main.news.news_list.general_news_list.GeneralNewsListFragment
import com.evrono.ka802800048782.R

class FilterClickListener(
    private val fragment: GeneralNewsListFragment
) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        fragment.findNavController().navigate(
            StartNewsFilter(
                R.string.filter_news,
                fragment.filter.copy()
            )
        )
    }
}
