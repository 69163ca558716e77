/*
 * WebView client that reports page load start and finish to the web viewer fragment, ignoring the
 * favicon bitmap. Both callbacks check that view and url are non-null before notifying, so a null
 * url throws instead of reaching the fragment.
 */
package app.webviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import app.ui.base.BaseWebViewClient;

import com.evrono.infoapps.ui.main.web_viewer.WebViewerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewerWebClient extends BaseWebViewClient {
    public final WebViewerFragment fragment;

    public WebViewerWebClient(WebViewerFragment webViewerFragment, Context context) {
        super(context);
        this.fragment = webViewerFragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        this.fragment.onPageLoadFinished();
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        this.fragment.onPageLoadStarted();
    }
}
