/*
 * Shows a help page in a web view, first switching the app locale to the stored language when it
 * differs from the active one. The view model is cast to the factory type only to read its
 * storage. The web view is then given its settings, a hardware layer and a client that receives
 * this fragment, and loads the page. When the fragment is destroyed the loading indicator is
 * hidden and the web view is stopped and destroyed.
 */
package com.evrono.infoapps.ui.main.help

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.extensions.configureWebSettings
import app.extensions.getCurrentLanguage
import app.extensions.parseLocale
import app.extensions.setAppLocale
import app.network.ServerAddress
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.FragmentHelpBinding
import app.ui.help.HelpWebViewClient
import app.webviewer.WebViewerViewModelFactory

class HelpFragment : BaseMvvmFragment<FragmentHelpBinding, WebViewerViewModelFactory>() {

    override fun getViewModelClass(): Class<WebViewerViewModelFactory> = WebViewerViewModelFactory::class.java

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model class is the factory itself, so this cast matches getViewModelClass.
        val factory = viewModel as WebViewerViewModelFactory
        val selectedLang = factory.storage.getSelectedLanguage()
        val currentLang = context?.getCurrentLanguage()
        // Only switch the app locale when the stored language differs from the active one
        val desiredLang = if (selectedLang == currentLang) null else selectedLang
        // Nothing changes when the languages already match, or when the fragment has no context.
        desiredLang?.let {
            context?.let { ctx ->
                ctx.setAppLocale(it.parseLocale())
            }
        }

        styleToolbarPrimary(binding?.includeToolbar?.toolbar)

        binding?.webView?.settings?.configureWebSettings()
        binding?.webView?.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
        // The client gets this fragment and a context that may be null.
        binding?.webView?.webViewClient = HelpWebViewClient(this, context)
        binding?.webView?.loadUrl(ServerAddress.of("https://helpdesk.example/help/de-de/2-mobile-app"))
    }

    override fun createBinding(): FragmentHelpBinding {
        return FragmentHelpBinding.inflate(layoutInflater)
    }

    override fun initViews() {}

    /**
     * Errors are dropped, so the help screen never shows one.
     */
    override fun showError(error: String) {
    }

    /**
     * Public wrappers over the base class's loading indicator, callable from outside this
     * fragment.
     */
    fun showProgress() = showLoading()

    fun hideProgress() = hideLoading()

    /** Stops the page and frees the web view with the screen. */
    private fun releaseResources() {
        hideLoading()
        binding?.webView?.apply {
            stopLoading()
            destroy()
        }
    }

}
