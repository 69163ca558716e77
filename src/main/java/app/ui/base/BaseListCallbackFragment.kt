/*
 * List variant of the callback fragment: the host is cast to ActivityCallback on attach, is null
 * if it isn't one, and is cleared on detach.
 */
package app.ui.base

import android.content.Context
import androidx.viewbinding.ViewBinding

abstract class BaseListCallbackFragment<VB : ViewBinding, T : BaseViewModel, M : Any>
    : BaseListFragment<VB, T, M>() {

    protected var listener: ActivityCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ActivityCallback
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

}
