package app.ui.newslist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evrono.infoapps.models.NewsListFilter
import com.evrono.ka802800048782.R

/** Directions to the news filter with the list's current filter (a copy). */
data class StartNewsFilter(
    val label: Int,
    val newsListFilter: NewsListFilter,
) : NavDirections {
    override val actionId: Int = R.id.startNewsFilter

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("label", label)
            putParcelable("newsListFilter", newsListFilter)
        }
}
