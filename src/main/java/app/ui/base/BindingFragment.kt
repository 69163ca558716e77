/*
 * Inflates a ViewBinding through the subclass's createBinding in onCreateView and exposes it as
 * binding, which is non-null only between onCreateView and onDestroyView.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    val binding: VB? get() = _binding

    abstract fun createBinding(): VB

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding()
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the fragment keeps no reference to its views once the view is
        // destroyed.
        _binding = null
    }
}
