/*
 * Drives the login screen: it builds its view binding by hand, wires the credential fields,
 * remember-me checkbox, fingerprint button and help links, and reacts to what the view model
 * reports. Typed credentials go to LoginViewModel.login, and the streams observed in initViews
 * then open the terms page, dismiss the host through Dismissible, list organisations or show a
 * role picker. Settings are read from and written to a SessionStorage shared through
 * SessionHolder, which onAttach must set before onViewCreated reads prefs. Several package
 * handlers receive the fragment itself, so the view model, binding and pending username are
 * exposed to them.
 */
package com.evrono.infoapps.ui.main.auth.login

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.extensions.*
import app.login.LoginFragmentArgs
import app.login.LoginViewModel
import app.login.StartForgotPasswordAction
import app.login.StartHelpFragmentAction
import app.login.LoginFocusListener
import app.session.SessionStorage
import session.SessionHolder
import app.ui.base.BaseMvvmFragment
import app.ui.binding.LoginFragmentBinding
import com.evrono.ka802800048782.databinding.IncludeToolbarShellBinding as ToolbarBinding
import app.ui.gesture.Dismissible
import app.ui.gesture.TextWatcherAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evrono.ka802800048782.R
import selectdialog.ConfirmationDialog

class LoginFragment : BaseMvvmFragment<LoginFragmentBinding, LoginViewModel>() {

    /**
     * Set in onAttach only when the host context implements Dismissible, and cleared in onDetach
     * so the fragment stops holding the host; a true loginSuccess calls dismiss on it.
     */
    private var listener: Dismissible? = null
    override fun getViewModelClass() = LoginViewModel::class.java

    /** Public for the handlers of this package. */
    public override val viewModel: LoginViewModel get() = super.viewModel

    /**
     * Nullable view of the base binding for the package's handlers; it is null whenever the base
     * binding is.
     */
    val loginBinding: LoginFragmentBinding? get() = binding
    private val args by navArgs<LoginFragmentArgs>()
    /**
     * Assigned in onAttach, which runs before onCreate and onViewCreated, so the reads in this
     * class find it set; reading a lateinit before that throws.
     */
    lateinit var prefs: SessionStorage
    /**
     * Username a fingerprint success logs in with; filled from prefs.keychainAccount when the
     * fingerprint button is pressed and reset to null after either outcome of the prompt.
     */
    @JvmField
    var pendingUsername: String? = null
    /**
     * Copied from the navigation arguments in onCreate and shown once the view exists.
     */
    private var initialMessage: String? = null

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ToolBar Styling
        styleToolbarTertiary(binding?.includeToolbar?.toolbar as MaterialToolbar?)

        binding?.btnFingerprint?.setOnDebouncedClickListener {
            // A successful prompt logs in only when a username is pending. Clearing it afterwards
            // keeps a repeated success from logging in again with the same name.
            // The fingerprint stands for the remember-me token kept since the login that switched the lock on.
            pendingUsername = prefs.keychainAccount
            showBiometricPrompt(
                onSuccess = {
                    pendingUsername?.let { username ->
                        AutoLoginAction(this).invoke()
                        pendingUsername = null
                    }
                },
                onError = {
                    binding?.let { b ->
                        b.container.showError(getString(R.string.fingerprint_error))
                        // Emptying both fields also disables the login button, since setText fires
                        // the shared text watcher.
                        b.loginTxtUsername.setText("")
                        b.loginTxtPassword.setText("")
                    }
                    pendingUsername = null
                }
            )
        }
        binding?.loginBtnLogin?.setOnDebouncedClickListener {
            hideKeyboardFromFragment()
            val username = binding?.loginTxtUsername?.text.toString()
            val password = binding?.loginTxtPassword?.text.toString()

            // Stores "true" when the box is ticked and an empty string otherwise, before the field
            // check, so the choice is saved even when the login is refused.
            prefs.putValue(
                "savePassword",
                if (binding?.loginBtnSavePassword?.isChecked == true)"true" else "",
                false
            )

            //Auto Login enabled if fingerPrint is supported by device and NO earlier fingerPrint dialog is shown
            val autoLogin = if (binding?.loginBtnSavePassword?.isChecked == true) true else {
                // Example: box unticked, biometrics available and is_fingerprint_popup_shown never
                // set (read as false) gives autoLogin true; once that flag is true it gives false.
                // A ticked box always gives true.
                isBiometricAvailable(context) &&
                        !prefs.sharedPreferences.getBoolean("is_fingerprint_popup_shown", false)
            }

            // Both fields must be non-empty; otherwise showError runs, which also clears the
            // stored app id and name.
            if (username.isNotEmpty() && password.isNotEmpty()) {
                // The view model reports the outcome through the streams observed in initViews.
                viewModel?.login(username, password, null, null, autoLogin)
            } else {
                showError(getString(R.string.login_error_1))
            }
        }
        // Each link passes only a string resource id to its navigation action.
        binding?.loginBtnForgotPassword?.setOnDebouncedClickListener {
            findNavController().navigate(
                StartForgotPasswordAction(R.string.forgot_password_title)
            )
        }
        binding?.loginBtnHelp?.setOnDebouncedClickListener {
            findNavController().navigate(
                StartHelpFragmentAction(R.string.help_menu)
            )
        }

        // Sets the starting state of the button from the text the fields hold now; the watcher
        // keeps it current afterwards.
        binding?.loginBtnLogin?.isEnabled =
                (binding?.loginTxtUsername?.text?.length ?: 0) > 0 &&
                (binding?.loginTxtPassword?.text?.length ?: 0) > 0

        // One watcher serves both fields because the rule depends on both; textWatcher is a
        // property, so it is already built here though declared further down.
        binding?.loginTxtUsername?.addWatcher(textWatcher)
        binding?.loginTxtPassword?.addWatcher(textWatcher)

        // With the fingerprint lock on, the checkbox is ticked and hidden and the fingerprint
        // button shown; with it off, the checkbox reflects the saved-password setting and the
        // button is hidden.
        binding?.loginBtnSavePassword?.isChecked = prefs.isPasswordSaved() || prefs.isFingerprintLockEnabled
        binding?.loginBtnSavePassword?.visibility =  if (!prefs.isFingerprintLockEnabled) View.VISIBLE else View.GONE
        binding?.btnFingerprint?.visibility = if (prefs.isFingerprintLockEnabled) View.VISIBLE else View.GONE

        // One LoginFocusListener is shared by every EditText that collectChildrenOfType gathers
        // under container.
        val focusListener = LoginFocusListener(this)
        binding?.container?.let { parent ->
            val childList = arrayListOf<View>()
            parent.collectChildrenOfType(childList, EditText::class.java)
            childList.forEach { targetView ->
                targetView.onFocusChangeListener = focusListener
            }
        }
        // Shows the message passed in through the navigation arguments
        if (!initialMessage.isNullOrEmpty()) {
            // post runs the block later on the view's message queue, and the message is read again
            // there.
            view.post {
                initialMessage?.let { message ->
                    binding?.container?.showInfo(message)
                }
            }
        }
    }

    override fun createBinding(): LoginFragmentBinding {
        // Inflated without a parent; the root must be a ConstraintLayout, as the cast below
        // requires.
        val view = layoutInflater.inflate(R.layout.fragment_login, null, false)
        // Id of the required child view looked up last, reported when it is missing
        var missingId = R.id.btnFingerprint
        // Each view is looked up only after the one before it was found, and missingId is moved
        // forward first, so when the chain stops it names the first missing view. The coordinator
        // layout and both TextInputLayout containers are checked but not kept in the binding.
        val btnFingerprint = ViewBindings.findChildViewById<Button>(view, R.id.btnFingerprint)
        if (btnFingerprint != null) {
            missingId = R.id.container
            val container = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.container)
            if (container != null) {
                missingId = R.id.coordinatorLayout
                if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinatorLayout) != null) {
                    missingId = R.id.includeToolbar
                    val includeToolbar = ViewBindings.findChildViewById<View>(view, R.id.includeToolbar)
                    if (includeToolbar != null) {
                        // The included toolbar gets its own binding, reached later as
                        // includeToolbar.toolbar.
                        val toolbarBinding = ToolbarBinding.bind(includeToolbar)
                        missingId = R.id.loginBtnForgotPassword
                        val loginBtnForgotPassword =
                            ViewBindings.findChildViewById<TextView>(view, R.id.loginBtnForgotPassword)
                        if (loginBtnForgotPassword != null) {
                            missingId = R.id.loginBtnHelp
                            val loginBtnHelp = ViewBindings.findChildViewById<TextView>(view, R.id.loginBtnHelp)
                            if (loginBtnHelp != null) {
                                missingId = R.id.loginBtnLogin
                                val loginBtnLogin = ViewBindings.findChildViewById<Button>(view, R.id.loginBtnLogin)
                                if (loginBtnLogin != null) {
                                    missingId = R.id.loginBtnSavePassword
                                    val loginBtnSavePassword =
                                        ViewBindings.findChildViewById<CheckBox>(view, R.id.loginBtnSavePassword)
                                    if (loginBtnSavePassword != null) {
                                        missingId = R.id.loginTxtPassword
                                        val loginTxtPassword =
                                            ViewBindings.findChildViewById<TextInputEditText>(view, R.id.loginTxtPassword)
                                        if (loginTxtPassword != null) {
                                            missingId = R.id.loginTxtPasswordContainer
                                            if (ViewBindings.findChildViewById<TextInputLayout>(
                                                    view,
                                                    R.id.loginTxtPasswordContainer
                                                ) != null
                                            ) {
                                                missingId = R.id.loginTxtUsername
                                                val loginTxtUsername =
                                                    ViewBindings.findChildViewById<TextInputEditText>(view, R.id.loginTxtUsername)
                                                if (loginTxtUsername != null) {
                                                    missingId = R.id.loginTxtUsernameContainer
                                                    if (ViewBindings.findChildViewById<TextInputLayout>(
                                                            view,
                                                            R.id.loginTxtUsernameContainer
                                                        ) != null
                                                    ) {
                                                        return LoginFragmentBinding(
                                                            view as ConstraintLayout,
                                                            btnFingerprint,
                                                            container,
                                                            toolbarBinding,
                                                            loginBtnForgotPassword,
                                                            loginBtnHelp,
                                                            loginBtnLogin,
                                                            loginBtnSavePassword,
                                                            loginTxtPassword,
                                                            loginTxtUsername
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // The error text itself is unused; any value opens the terms page with the URL stored
        // under agb_url and the privacy policy title.
        viewModel?.errorMessage?.observeOnce(viewLifecycleOwner) { errorMessage ->
            val navController = findNavController()
            val agb = prefs.readValue("agb_url", false)
            val args = Bundle().apply {
                putInt("label", R.string.privacy_policy_title)
                putString("url", agb)
            }
            navController.navigate(R.id.startTermsConditionsFragment, args, null)
        }
        // Only true dismisses the host; false leaves the screen open.
        viewModel?.loginSuccess?.observeOnce(viewLifecycleOwner) {
            if (it) {
                listener?.dismiss()
            }
        }
        // A null selection is ignored; the second callback runs ClearStoredTokenAction.
        viewModel?.associations?.observeOnce(viewLifecycleOwner) { associations ->
            activity?.let {
                //Use a global function to display organisations list
                it.showOrganisationsList(
                    associations,
                    { association -> association?.let { selected -> AssociationSelectedHandler(this).invoke(selected) } },
                    { ClearStoredTokenAction(this).invoke() }
                )
            }
        }
        // The loading value is not read; any value opens the role picker.
        viewModel?.loading?.observeOnce(viewLifecycleOwner) {
            activity?.let { activity ->
                val onRoleSelected: (String) -> Unit = { role -> RoleSelectedHandler(this).invoke(role) }
                val roles = listOf("admin", "parent")
                // Role picker with one entry per role
                if (!activity.isFinishing) {
                    val dialog = ConfirmationDialog(activity)
                    dialog.setTitleText(activity.getString(R.string.login_role_picker_title))
                    dialog.setNegativeClick { }
                    // Example: "admin" gets the admin icon and label, and every other role, here
                    // only "parent", gets the parent ones. Each button passes its role to
                    // RoleSelectedHandler.
                    roles.forEach { role ->
                        val icon = if (role == "admin") {
                            AppCompatResources.getDrawable(dialog.context, R.drawable.ic_account_admin)
                        } else {
                            AppCompatResources.getDrawable(dialog.context, R.drawable.ic_account_parent)
                        }
                        val label = activity.getString(
                            if (role == "admin") R.string.login_role_picker_admin
                            else R.string.login_role_picker_parent
                        )
                        dialog.addButton(icon, label, false) { onRoleSelected(role) }
                    }
                    dialog.show()
                }
            }
        }
    }

    // Enables the login button only while both fields have text
    private val textWatcher = object : TextWatcherAdapter() {
        // Reads both fields through binding rather than s, so the same code serves whichever field
        // changed; with no binding the assignment is skipped.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            binding?.loginBtnLogin?.isEnabled =
                (binding?.loginTxtUsername?.text?.length?.let { it > 0 } == true) &&
                        (binding?.loginTxtPassword?.text?.length?.let { it > 0 } == true)
        }
    }

    /**
     * Besides showing the message, it empties the stored app id and name and replaces the activity
     * intent's extras with an empty Bundle, so values the screen was started with are dropped.
     */
    override fun showError(error: String) {
        prefs.setAppId("")
        prefs.setAppName("")
        binding?.container?.showError(error)

        activity?.intent?.replaceExtras(Bundle())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reuses SessionHolder.instance, or creates a SessionStorage from this context and stores
        // it there for later callers.
        prefs = SessionHolder.instance ?: SessionStorage(context).also {
            SessionHolder.instance = it
        }
        // as? leaves listener null when the host does not implement Dismissible, and the dismiss
        // call then does nothing.
        listener = context as? Dismissible
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read here, and onViewCreated, which runs later, shows the message.
        initialMessage = args.message
    }
}
