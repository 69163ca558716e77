/*
 * Settings screen for analytics, fingerprint lock and debug mode, backed by one shared
 * SessionStorage. onViewCreated loads each switch from storage and wires listeners that write
 * back. The fingerprint switch goes through viewModel.requestPassword, and initViews observes that
 * view model's outputs once each: a biometric prompt, a re-enter-password dialog, or an error that
 * unchecks the switch. The debug controls depend on the analytics flag, so updateDebugVisibility
 * runs again after every analytics toggle. The host gets panel callbacks through listener, which
 * is set in onAttach and cleared in onDetach.
 */
package com.evrono.infoapps.ui.main.settings.security

import android.content.Context
import android.os.Bundle
import android.view.View
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentSecurityBinding
import app.extensions.isBiometricAvailable
import app.extensions.isTrue
import app.extensions.observeOnceNonNull
import app.extensions.showBiometricPrompt
import app.extensions.showError
import app.extensions.showReenterPasswordDialog
import app.security.PasswordSubmitAction
import app.security.SwitchResetAction
import app.ui.gesture.PanelStateListener
import session.SessionHolder
import app.session.SessionStorage
import app.security.SecurityViewModel
import java.time.LocalDate

class SecurityFragment : BaseMvvmFragment<FragmentSecurityBinding, SecurityViewModel>() {

    /**
     * Holds the host only when it implements PanelStateListener and only between onAttach and
     * onDetach; otherwise it is null and the calls to it are skipped.
     */
    @JvmField
    var listener: PanelStateListener? = null

    override fun getViewModelClass() = SecurityViewModel::class.java

    override fun createBinding(): FragmentSecurityBinding {
        return FragmentSecurityBinding.inflate(layoutInflater)
    }

    override fun initViews() = with(viewModel) {
        message.observeOnceNonNull(viewLifecycleOwner) { message ->
            // A non-empty message has to be confirmed biometrically first
            if (message.isNotEmpty()) {
                // The same message goes to both the success and the error action, so either
                // outcome can act on it.
                showBiometricPrompt(onSuccess = FingerprintSuccessAction(this@SecurityFragment, this, message),
                    onError = FingerprintErrorAction(this@SecurityFragment, this, message))
            }
        }
        // No stored token: the password confirms the user before the fingerprint is asked for.
        passwordRequest.observeOnceNonNull(viewLifecycleOwner) {
            activity?.showReenterPasswordDialog(getString(R.string.account_settings_edit_profile_enter_password),
                getString(R.string.account_settings_edit_profile_enter_password_description),
                PasswordSubmitAction(this@SecurityFragment), SwitchResetAction(this@SecurityFragment))
        }
        errorMessage.observeOnceNonNull(viewLifecycleOwner) { error ->
            binding?.swFingerprint?.isChecked = false
            showError(error)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null rather than throwing when the host does not implement the
        // interface.
        listener = context as? PanelStateListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    // Shared storage instance, created on first access while attached
    val prefs: SessionStorage? by lazy {
        // Reuses SessionHolder.instance if it is set; otherwise it creates one and stores it
        // there. Because lazy caches its first result, a first read while detached leaves prefs
        // null.
        context?.let { context ->
            SessionHolder.instance ?: SessionStorage(context).also { SessionHolder.instance = it }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.toolbar)
        binding?.swAnalytics?.isChecked = prefs?.isAnalyticsEnabled.isTrue()
        binding?.swAnalytics?.setOnCheckedChangeListener { _, isChecked ->
            prefs?.isAnalyticsEnabled = isChecked
            // The host starts (consent given) or stops (withdrawn) the analytics.
            if (isChecked) listener?.onClosed() else listener?.onOpened()
            // Called here because the debug controls' visibility is read from the analytics flag
            // just written.
            updateDebugVisibility()
        }
        updateDebugVisibility()
        // The switch is shown only when biometrics are available and the user is not an admin; the
        // divider on the next line mirrors it.
        binding?.swFingerprint?.visibility = if (isBiometricAvailable(context) && prefs?.isAdmin.isTrue().not()) View.VISIBLE else View.GONE
        binding?.dividerFingerprint?.visibility = if (binding?.swFingerprint?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding?.swFingerprint?.isChecked = prefs?.isFingerprintLockEnabled.isTrue()
        binding?.swFingerprint?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.requestPassword(prefs?.secretCode, isChecked)
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    fun clearDebugId() {
        // A debugId of 0 is what updateDebugVisibility reads as debug mode being off.
        prefs?.setDebugStartDate(LocalDate.MIN)
        prefs?.debugId = 0
        binding?.tvDebugId?.visibility = View.GONE
    }

    companion object {
        const val defaultValue = 0
    }

    fun updateDebugVisibility() {
        val debugVisibility = if (prefs?.isAnalyticsEnabled.isTrue()) View.VISIBLE else View.GONE
        binding?.swDebugMode?.visibility = debugVisibility
        binding?.dividerDebugId?.visibility = debugVisibility
        binding?.tvDebugId?.visibility = debugVisibility
        binding?.tvDebugInfo?.visibility = debugVisibility
        binding?.swDebugMode?.isChecked = prefs?.debugId != 0
        // This overrides the visibility set above, so tvDebugId follows debugId alone. For
        // example, with analytics off and debugId 5 it is still VISIBLE.
        binding?.tvDebugId?.visibility =
            if (prefs?.debugId == 0) View.GONE else View.VISIBLE
        binding?.tvDebugId?.text = getString(R.string.account_settings_debug_mode_code, prefs?.debugId)
        binding?.swDebugMode?.setOnCheckedChangeListener(app.ui2.FragmentCheckListener(this, 1))
    }
}
