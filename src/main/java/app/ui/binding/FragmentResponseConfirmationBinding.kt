/*
 * Holds the views of the response confirmation screen in read-only properties. @JvmField exposes
 * them as plain fields to Java callers. The root is private and is reachable only through getRoot.
 * It is a CoordinatorLayout and is returned as a View.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.evrono.infoapps.ui.views.MembersContainerView
import com.evrono.ka802800048782.databinding.IncludeToolbarPrimaryNewsBinding

/**
 * Views of the response confirmation (layout fragment_response_confirmation) under the names the
 * confirmation screen reads; ResponseConfirmationFragment.inflateBinding looks them up.
 */
class FragmentResponseConfirmationBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val buttonBack: Button,
    @JvmField val buttonSubmit: Button,
    @JvmField val membersContainer: MembersContainerView,
    @JvmField val scrollContainer: NestedScrollView,
    @JvmField val optionsContainer: LinearLayout,
    @JvmField val toolbarBinding: IncludeToolbarPrimaryNewsBinding,
    @JvmField val commentText: TextView,
    @JvmField val commentTitle: TextView,
    @JvmField val optionTitle: TextView,
) : ViewBinding {
    /**
     * Because rootView is private, this is the only way to reach the root. It is returned as a
     * View, so a caller needing the CoordinatorLayout must cast.
     */
    override fun getRoot(): View = rootView
}
