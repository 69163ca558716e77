/*
 * WebViewClient for a HelpFragment that ties page loading to the fragment's progress indicator. It
 * calls showProgress when a page starts loading and hideProgress when it finishes.
 */
package app.ui.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import app.ui.base.BaseWebViewClient;

import com.evrono.infoapps.ui.main.help.HelpFragment;

public final class HelpWebViewClient extends BaseWebViewClient {

    public final HelpFragment fragment;

    public HelpWebViewClient(HelpFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.fragment.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.showProgress();
    }
}
