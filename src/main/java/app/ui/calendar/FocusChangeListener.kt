package app.ui.calendar

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evrono.ka802800048782.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Focus listener of the form fields of a fragment ([kind] 3: the association-id field): while a
 * field has the focus the fragment's app bar is collapsed, as on the login screen. On a message
 * row's text (kinds 1 and 2, given the row holder) the focused message's text shows in bold.
 */
class FocusChangeListener(private val kind: Int, private val fragment: Fragment?) : View.OnFocusChangeListener {
    constructor(kind: Int, holder: RecyclerView.ViewHolder) : this(kind, null as Fragment?)

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (fragment == null) {
            (view as? TextView)?.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
            return
        }
        if (hasFocus) fragment.view?.findViewById<AppBarLayout>(R.id.appBar)?.setExpanded(false, true)
    }
}
