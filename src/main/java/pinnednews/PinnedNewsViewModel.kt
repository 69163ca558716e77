package pinnednews

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.news.NewsViewModel
import com.evrono.infoapps.models.NewsItem

/** The pinned news list: its items come through [pinnedItems]; unpinning reports here. */
class PinnedNewsViewModel(app: Application) : NewsViewModel(app) {
    /** Set once all news were unpinned. */
    val unpinAllSucceeded = MutableLiveData<Boolean>()

    /** An item that was unpinned from this list. */
    val newsUnpinned = MutableLiveData<NewsItem>()

    /** Drops the one-shot results of an earlier load before a new one. */
    fun reset() {
        errorMessage.value = null
    }

    /** Unpins every pinned news item. */
    fun unpinAll() {
        showLoading()
        launch {
            val response = apiService().clearCache()
            hideLoading()
            if (response?.isSuccessful == true) unpinAllSucceeded.value = true
        }
    }
}
