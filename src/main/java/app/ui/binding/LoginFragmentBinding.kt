/*
 * Holds the login screen's views, which the fragment finds and passes into the constructor.
 * @JvmField exposes the properties to Java callers as plain fields. The root is private and is
 * reached only through getRoot.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.evrono.ka802800048782.databinding.IncludeToolbarShellBinding
import com.google.android.material.textfield.TextInputEditText

/** Views of layout/fragment_login, as LoginFragment.createBinding looks them up. */
class LoginFragmentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnFingerprint: Button,
    @JvmField val container: NestedScrollView,
    @JvmField val includeToolbar: IncludeToolbarShellBinding,
    @JvmField val loginBtnForgotPassword: TextView,
    @JvmField val loginBtnHelp: TextView,
    @JvmField val loginBtnLogin: Button,
    @JvmField val loginBtnSavePassword: CheckBox,
    @JvmField val loginTxtPassword: TextInputEditText,
    @JvmField val loginTxtUsername: TextInputEditText
) : ViewBinding {
    /**
     * Returns View, because rootView is private and typed as ConstraintLayout. Callers that need
     * the layout type must cast.
     */
    override fun getRoot(): View = rootView
}
