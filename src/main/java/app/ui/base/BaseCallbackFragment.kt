/*
 * Base MVVM fragment that holds its host as an ActivityCallback only while attached; attach and
 * detach are final, so subclasses cannot override this handling.
 */
package app.ui.base

import android.content.Context
import androidx.viewbinding.ViewBinding

abstract class BaseCallbackFragment<VB : ViewBinding, T : BaseViewModel> : BaseMvvmFragment<VB, T>() {

    private var listener: ActivityCallback? = null

    /** The host as ActivityCallback while attached (see [onAttach]). */
    val callback: ActivityCallback? get() = listener

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ActivityCallback
    }

    final override fun onDetach() {
        listener = null
        super.onDetach()
    }
}
