/*
 * Shows terms and conditions in a WebView whose URL comes from the navigation arguments. The user
 * either agrees or cancels. Agreeing runs updateTermsConditions through LoginViewModel. Cancelling
 * clears the app id, app name and remember-me token from session storage, then leaves the screen.
 * onAttach must run before onViewCreated because it sets prefs, which both buttons and back
 * handling use. A true loginSuccess value closes this screen and then dismisses the host.
 */
package com.evrono.infoapps.ui.main.terms_conditions

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.TermsConditionsArgs
import app.ui.base.BaseMvvmFragment
import app.ui.base.BaseWebViewClient
import app.ui.gesture.Dismissible
import com.evrono.ka802800048782.databinding.FragmentTermsConditionsBinding as TermsConditionsBinding
import app.extensions.configureWebSettings
import app.extensions.observeOnce
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.login.LoginViewModel
import app.login.updateTermsConditions
import session.SessionHolder
import app.session.SessionStorage

class TermsConditionsFragment :
    BaseMvvmFragment<TermsConditionsBinding, LoginViewModel>() {

    override fun getViewModelClass() = LoginViewModel::class.java

    val navArgs: TermsConditionsArgs by navArgs()

    /**
     * Assigned in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: SessionStorage

    /**
     * Set only when the host context implements Dismissible, otherwise null.
     */
    var listener: Dismissible? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarTertiary(binding?.includeToolbar?.toolbar)
        // Cancel terms and conditions
        binding?.cancelButton?.setOnDebouncedClickListener {
            // Cancelling clears the same three stored values as back handling in allowsBack, then
            // pops this screen.
            prefs.apply {
                setAppId("")
                setAppName("")
                setRememberMeToken("")
            }
            findNavController().popBackStack()
        }
        // Agree to terms and conditions
        binding?.agreeButton?.setOnDebouncedClickListener {
            viewModel.startLoading()
            // Loading is shown before the call, and hideLoading is handed to launchCatching
            // together with updateTermsConditions.
            viewModel.launchCatching({ viewModel.hideLoading() }) { updateTermsConditions(viewModel) }
        }
        // Display terms and conditions
        binding?.webView?.apply {
            settings?.configureWebSettings()
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Page start and finish drive the loading indicator while the terms load.
            webViewClient = object : BaseWebViewClient(requireContext()) {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    showLoading()
                }

                override fun onPageFinished(view: WebView, url: String) {
                    hideLoading()
                }
            }
        }
        // If no URL argument was passed, the WebView loads nothing.
        navArgs.url?.let { binding?.webView?.loadUrl(it) }
    }

    override fun allowsBack(): Boolean {
        // Leaving by back clears the stored app id, app name and remember-me token, as cancel
        // does.
        prefs.apply {
            setAppId("")
            setAppName("")
            setRememberMeToken("")
        }
        return false
    }

    override fun createBinding(): TermsConditionsBinding {
        return TermsConditionsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        viewModel.loginSuccess.observeOnce(viewLifecycleOwner) { success ->
            if (success) {
                findNavController().popBackStack()
                listener?.dismiss()
            }
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    override fun onDetach() {
        // Dropping the host reference on detach keeps the fragment from holding the old context.
        listener = null
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reuse the shared storage instance, creating it on first use
        prefs = SessionHolder.instance ?: SessionStorage(context).also { SessionHolder.instance = it }
        listener = context as? Dismissible
    }
}
