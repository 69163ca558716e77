package newslist

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the general news list: the push "type" and the "news_id" to open (empty: none). */
data class GeneralNewsListFragmentArgs(
    val type: String = "",
    val newsId: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GeneralNewsListFragmentArgs {
            bundle.classLoader = GeneralNewsListFragmentArgs::class.java.classLoader
            return GeneralNewsListFragmentArgs(bundle.getString("type") ?: "", bundle.getString("news_id") ?: "")
        }
    }
}
