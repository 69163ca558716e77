/*
 * Shows the URL passed in navigation arguments inside a WebView. Before any setup, a stored
 * language is applied if it differs from the current one. The toolbar title comes from a string
 * resource id in the arguments, with the URL as fallback. A share menu is added only when the
 * arguments allow it. The WebViewerWebClient receives this fragment, and onPageLoadStarted and
 * onPageLoadFinished map page-load events onto the base class loading indicator.
 */
package com.evrono.infoapps.ui.main.web_viewer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.FragmentWebviewBinding
import app.extensions.configureWebSettings
import app.extensions.getCurrentLanguage
import app.extensions.parseLocale
import app.extensions.setAppLocale
import app.webviewer.WebViewerFragmentArgs
import app.webviewer.WebViewerMenuProvider
import app.webviewer.WebViewerViewModelFactory
import app.webviewer.WebViewerWebClient

class WebViewerFragment : BaseMvvmFragment<FragmentWebviewBinding, WebViewerViewModelFactory>() {

    companion object {
        private const val initialFlag = 0
    }

    override fun getViewModelClass() = WebViewerViewModelFactory::class.java
    val args: WebViewerFragmentArgs by navArgs()

    override fun onStart() {
        super.onStart()
    }

    override fun createBinding(): FragmentWebviewBinding = FragmentWebviewBinding.inflate(layoutInflater)

    override fun initViews() {
    }

    override fun showError(error: String) {
    }

    /**
     * These public hooks take no arguments and only toggle the inherited loading indicator.
     */
    fun onPageLoadStarted() = showLoading()

    fun onPageLoadFinished() = hideLoading()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Apply the stored language only when it differs from the current one
        val savedLanguage = (viewModel as WebViewerViewModelFactory).storage.loadSelectedLanguage()?.takeIf { language ->
            language != context?.getCurrentLanguage()
        }
        if (savedLanguage != null) {
            context?.setAppLocale(savedLanguage.parseLocale())
        }

        styleToolbarPrimary(binding?.includeToolbar?.toolbar)

        // The label is a string resource id, and zero or below means none; e.g. a label of 0 makes
        // the title the raw URL.
        binding?.includeToolbar?.toolbar?.title = args.label
            .takeIf { label -> label > initialFlag }
            ?.let(this@WebViewerFragment::getString) ?: args.url

        // The provider is bound to the view lifecycle at RESUMED, so its menu items appear only
        // while the view is resumed and are removed when the view is destroyed.
        if (args.isSharingAvailable) {
            activity?.addMenuProvider(
                WebViewerMenuProvider(this@WebViewerFragment),
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }

        binding?.webView?.settings?.configureWebSettings()
        binding?.webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // The client is set before loadUrl so that it also receives the events of the first page
        // load.
        binding?.webView?.webViewClient = WebViewerWebClient(this@WebViewerFragment, context)
        binding?.webView?.loadUrl(args.url)
    }
}
