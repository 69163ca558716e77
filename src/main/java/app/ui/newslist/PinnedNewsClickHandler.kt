package app.ui.newslist

import android.view.View
import androidx.navigation.fragment.findNavController
import com.evrono.infoapps.ui.main.news.news_list.general_news_list.GeneralNewsListFragment
import com.evrono.ka802800048782.R

/** Opens the list of all pinned news from the strip above the general list. */
class PinnedNewsClickHandler(private val fragment: GeneralNewsListFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.findNavController().navigate(R.id.startPinnedNewsList)
    }
}
