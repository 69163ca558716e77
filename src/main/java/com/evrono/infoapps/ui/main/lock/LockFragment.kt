/*
 * Lock screen that unlocks the app by fingerprint or by password, then returns or opens the screen
 * for a forwarded notification. Session storage is taken from SessionHolder, or created and
 * registered there, and it supplies the username for password login. The biometric prompt opens as
 * soon as the view is created and again from the fingerprint button. UnlockAction and
 * FingerprintErrorAction get this fragment, and the public lockBinding, viewModel and
 * resetFingerprint let them reach its views and state. The unlock result is routed in initViews.
 */
package com.evrono.infoapps.ui.main.lock

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import app.extensions.hideKeyboardFromFragment
import app.extensions.observeOnce
import app.extensions.postRequestFocus
import app.extensions.setOnDebouncedClickListener
import app.extensions.showBiometricPrompt
import app.extensions.showError
import app.lock.FingerprintErrorAction
import app.lock.LockViewModel
import app.lock.loginConnection
import app.lock.StartForgotPasswordDirections
import app.lock.StartHelpFragmentDirections
import app.lock.UnlockAction
import app.session.SessionStorage
import session.SessionHolder
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.FragmentLockBinding
import com.evrono.ka802800048782.R

class LockFragment : BaseMvvmFragment<FragmentLockBinding, LockViewModel>() {
    override fun getViewModelClass(): Class<LockViewModel> = LockViewModel::class.java

    /**
     * Lazy keeps its first result, so if the context is null on first access the store stays null
     * for the fragment's life. A storage created here becomes the shared SessionHolder instance
     * for later readers.
     */
    private val store: SessionStorage? by lazy {
        context?.let {
            SessionHolder.instance ?: run {
                SessionStorage(it).also { instance ->
                    SessionHolder.instance = instance
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { lockBinding ->
            lockBinding.includeToolbar.let { toolbarBinding ->
                styleToolbarTertiary(toolbarBinding.toolbar)
                toolbarBinding.toolbar.navigationIcon = null
            }

            // The focus request is posted to the view rather than applied at once.
            with(lockBinding.btnFingerprint) {
                postRequestFocus()
                // A click opens the same prompt again after it was dismissed or failed.
                setOnDebouncedClickListener {
                    this@LockFragment.showBiometricPrompt(
                        { UnlockAction(this@LockFragment).invoke() },
                        { FingerprintErrorAction(this@LockFragment).invoke() }
                    )
                }
            }

            with(lockBinding.loginTxtPassword) {
                // Sets the starting state from any text already in the field; the watcher below
                // keeps it in sync afterwards.
                lockBinding.loginBtnLogin.isEnabled = text.toString().isNotEmpty()
                lockBinding.loginBtnLogin.setOnDebouncedClickListener {
                    hideKeyboardFromFragment()
                    val password: String = lockBinding.loginTxtPassword.text.toString()
                    val viewModel: LockViewModel = viewModel as LockViewModel
                    // With no store or no stored account, the login is tried with an empty
                    // username.
                    val username: String = store?.keychainAccount ?: ""
                    // Loading is shown before the coroutine starts; loginConnection runs inside
                    // viewModel.launch.
                    viewModel.showLoading()
                    viewModel.launch {
                        viewModel.loginConnection(
                            username,
                            password,
                        )
                    }
                }
            }

            lockBinding.loginBtnForgotPassword.setOnDebouncedClickListener {
                findNavController().navigate(
                    StartForgotPasswordDirections(R.string.forgot_password_title)
                )
            }

            binding?.loginBtnHelp?.setOnDebouncedClickListener {
                findNavController().navigate(
                    StartHelpFragmentDirections(R.string.help_menu)
                )
            }

            lockBinding.loginTxtPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    lockBinding.loginBtnLogin.isEnabled = s.toString().isNotEmpty()
                }
            })

        }

        // This call sits outside the binding block, so the prompt opens even when the binding is
        // null.
        showBiometricPrompt(
            { UnlockAction(this@LockFragment).invoke() },
            { FingerprintErrorAction(this@LockFragment).invoke() })

    }

    override fun createBinding(): FragmentLockBinding {
        return FragmentLockBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Observed against the view lifecycle through observeOnce; a false result does nothing
        // here.
        viewModel.unlockResult.observeOnce(viewLifecycleOwner) { success ->
            if (success) {
                // MainActivity.handleDeepLink leaves a notification bundle on this screen's entry
                // under the key "bundle". Without one, an empty bundle stands in and unlocking
                // just returns to the previous screen.
                val bundleData = findNavController().currentBackStackEntry
                    ?.savedStateHandle
                    ?.get<Bundle>("bundle")
                    ?: Bundle(0)

                if (bundleData.isEmpty) {
                    findNavController().popBackStack()
                } else {
                    // Open the screen that matches the type of the forwarded notification
                    val destination = when (bundleData.getString("type")) {
                        "updated_event" -> R.id.calendarFrag
                        "upd_noticeboard" -> R.id.noticeboardFragment
                        "new_chat_message" -> R.id.chatFragment
                        "new_events" -> R.id.calendarFrag
                        "new_noticeboard" -> R.id.noticeboardFragment
                        else -> R.id.newsListFragment
                    }
                    // The whole notification bundle is passed on as the destination's arguments.
                    findNavController().navigate(destination, bundleData)
                }
            }
        }

    }

    /** The fingerprint was not confirmed: the password field takes over. */
    fun resetFingerprint() {
        binding?.loginTxtPassword?.requestFocus()
    }

    /** For the actions of app.lock. */
    val lockBinding: FragmentLockBinding? get() = binding

    /**
     * Widened to public so the actions of app.lock can use the typed view model.
     */
    public override val viewModel: LockViewModel get() = super.viewModel

    override fun showError(error: String) {
        // Errors are shown on the container view; nothing happens when the binding is null.
        binding?.container?.showError(error)
    }

}
