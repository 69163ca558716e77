package app.ui.calendar

import android.view.View
import androidx.fragment.app.Fragment
import com.evrono.ka802800048782.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Focus listener of the form fields of a fragment ([kind] 3: the association-id field): while a
 * field has the focus the fragment's app bar is collapsed, as on the login screen.
 */
class FocusChangeListener(private val kind: Int, private val fragment: Fragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) fragment.view?.findViewById<AppBarLayout>(R.id.appBar)?.setExpanded(false, true)
    }
}
