package app.ui.newslist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.news.NewsViewModel

/**
 * The general news list: the news events of [NewsViewModel], the page to load next and whether the
 * association sends direct news (which the filter offers then).
 */
class NewsListViewModel(app: Application) : NewsViewModel(app) {
    /** Whether the last page said the user has direct news. */
    val loadingState = MutableLiveData<Boolean>()

    /** The page the next loadAfter asks for. */
    var selectedIndex = 0
}
