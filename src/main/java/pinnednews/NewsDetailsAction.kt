package pinnednews

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evrono.ka802800048782.R

/** Directions from a news list to the details of one news item. */
data class NewsDetailsAction(
    val newsId: String,
    val label: Int,
) : NavDirections {
    override val actionId: Int = R.id.startNewsDetails

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("label", label)
            putString("newsId", newsId)
        }
}
