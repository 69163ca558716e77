package com.evrono.infoapps.ui.main.splash

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.extensions.showBiometricPrompt
import app.extensions.showError
import app.extensions.showInfo
import app.session.SessionStorage
import app.ui.base.BaseMvvmFragment
import app.ui.gesture.Dismissible
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentSplashBinding
import splash.FingerprintFailureAction
import splash.LanguageClickListener
import splash.LoginClickListener
import splash.PrivacyPolicyClickListener
import splash.RegistrationClickListener
import splash.SplashFragmentArgs
import splash.SplashViewModel
import splash.TermsClickListener
import splash.TokenLoginAction

/**
 * Start destination of login_graph. While the client start-up runs (SplashViewModel) it shows the
 * logo; then it offers login, registration, language, terms and privacy policy, or logs in at once
 * with a kept remember-me token (behind the fingerprint when the lock is on).
 */
class SplashFragment : BaseMvvmFragment<FragmentSplashBinding, SplashViewModel>() {

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createBinding(): FragmentSplashBinding = FragmentSplashBinding.inflate(layoutInflater)

    fun getSessionStorage(): SessionStorage? = viewModel.sessionStorage()

    /** Public for the click handlers and actions of the splash package. */
    public override val viewModel: SplashViewModel get() = super.viewModel

    override fun initViews() {
        val binding = binding ?: return
        binding.splashButtons.visibility = View.INVISIBLE
        binding.splashBtnLogin.setOnClickListener { LoginClickListener(this).invoke(it) }
        binding.splashBtnRegistration.setOnClickListener { RegistrationClickListener(this).invoke(it) }
        binding.splashBtnLanguage.setOnClickListener { LanguageClickListener(this).invoke(it) }
        binding.splashBtnTerms.setOnClickListener { TermsClickListener(this).invoke(it) }
        binding.splashBtnPrivacy.setOnClickListener { PrivacyPolicyClickListener(this).invoke(it) }
        // A message handed over by restartWithLoginGraph (e.g. after an account deletion request).
        SplashFragmentArgs.fromBundle(requireArguments()).message?.let { binding.splashContainer.showInfo(it) }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == false && viewModel.token.value == null) showButtons()
        }
        viewModel.token.observe(viewLifecycleOwner) { token ->
            if (token.isNullOrEmpty()) return@observe
            viewModel.token.value = null
            if (viewModel.sessionStorage().isFingerprintEnabled()) {
                showBiometricPrompt({ TokenLoginAction(this, token).invoke() }, { FingerprintFailureAction(this).invoke() })
            } else {
                showLoading()
                TokenLoginAction(this, token).invoke()
            }
        }
        viewModel.terms.observe(viewLifecycleOwner) { message ->
            if (message == null) return@observe
            viewModel.terms.value = null
            hideLoading()
            findNavController().navigate(R.id.startTermsConditionsFragment, Bundle().apply {
                putInt("label", R.string.conditions_of_use)
                putString("url", viewModel.sessionStorage().readValue("agb_url", false))
            })
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message == null) return@observe
            viewModel.errorMessage.value = null
            hideLoading()
            showButtons()
            // The start-up failed (e.g. no connection): offer to run it again.
            showRetryDialog(message) { SplashLoadAction(this).invoke() }
        }
        viewModel.navigating.observe(viewLifecycleOwner) { navigating ->
            if (navigating == true) {
                viewModel.navigating.value = false
                (activity as? Dismissible)?.dismiss()
            }
        }
    }

    /** The fingerprint was not confirmed: the user logs in by hand. */
    fun onFingerprintError() {
        hideLoading()
        showButtons()
    }

    private fun showButtons() {
        binding?.splashButtons?.visibility = View.VISIBLE
    }

    override fun showError(errorText: String) {
        binding?.splashContainer?.showError(errorText)
    }
}
