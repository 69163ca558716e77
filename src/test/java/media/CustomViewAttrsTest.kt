package media

import android.widget.ImageView
import android.widget.TextView
import com.evrono.infoapps.ui.views.EmptyStateView
import com.evrono.infoapps.ui.views.InfoView
import com.evrono.ka802800048782.R
import common.ThemeAttrs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomViewAttrsTest {

    @Test
    fun emptyStateViewShowsItsAttrs() {
        // the view reads its attrs through the hard-coded ids of ThemeAttrs
        assertEquals(ThemeAttrs.styleableSizes.toList(), R.styleable.EmptyStateView.toList())
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.emptyStateTitle, "No news")
            .addAttribute(R.attr.emptyStateDescription, "Pull down to refresh")
            .addAttribute(R.attr.emptyStateIcon, "@drawable/ic_empty_news")
            .build()
        val view = EmptyStateView(context, attrs)
        assertEquals("No news", view.findViewById<TextView>(R.id.tvEmptyStateTitle)!!.text.toString())
        assertEquals("Pull down to refresh", view.findViewById<TextView>(R.id.tvEmptyStateDescription)!!.text.toString())
        assertNotNull(view.findViewById<ImageView>(R.id.ivEmptyStateIcon)!!.drawable)

        val info = InfoView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.infoText, "Only admins can write here").build())
        assertEquals("Only admins can write here", info.findViewById<TextView>(R.id.tvInfo)!!.text.toString())
    }
}
