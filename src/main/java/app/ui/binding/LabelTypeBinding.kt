/*
 * Holds the views of the label type layout in public read-only properties. The root stays private
 * and is reached through getRoot.
 */
package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of view_label_type, built by LabelTypeView.
 */
class LabelTypeBinding(
    private val root: ConstraintLayout,
    val ivAttachment: ImageView,
    val newsMembersContainer: LinearLayout,
    val newsTxtHidden: TextView,
    val newsTxtType: TextView,
    val newsTypeContainer: ConstraintLayout
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = root
}
