/*
 * Menu callbacks for the web viewer fragment. onCreateMenu inflates the menu_pdf resource.
 * onMenuItemSelected handles only the action_share item: it builds a plain-text ACTION_SEND intent
 * with the fragment's url argument and wraps it in a chooser titled with the pdf_send_to string.
 * It then starts the chooser through startActivitySafely, passing the binding's content layout.
 * Any other item id returns false, leaving it unconsumed. onPrepareMenu and onMenuClosed do
 * nothing.
 */
package app.webviewer;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;

import app.extensions.CommonExtensionsKt;

import com.evrono.ka802800048782.databinding.FragmentWebviewBinding;

import com.evrono.infoapps.ui.main.web_viewer.WebViewerFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds a share action that sends the page URL through a chooser.
 */
public final class WebViewerMenuProvider implements MenuProvider {
    public final WebViewerFragment fragment;

    public WebViewerMenuProvider(WebViewerFragment webViewerFragment) {
        this.fragment = webViewerFragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        boolean found = false;
        if (menuItem.getItemId() == R.id.action_share) {
            WebViewerFragment fragment = this.fragment;

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(524288);
            intent.putExtra(Intent.EXTRA_TEXT, fragment.getArgs().url);
            // requireContext throws IllegalStateException when the fragment is not attached, and
            // it runs before the activity null check below.
            Intent chooser = Intent.createChooser(intent,
                    fragment.requireContext().getText(R.string.pdf_send_to));
            FragmentActivity activity = fragment.getActivity();
            // With no activity nothing is started, yet the share item still counts as handled.
            if (activity != null) {
                Intrinsics.checkNotNullExpressionValue(chooser, "chooser");
                FragmentWebviewBinding pdfBinding = (FragmentWebviewBinding) fragment.getBinding();
                CommonExtensionsKt.startActivitySafely(
                        activity,
                        chooser,
                        pdfBinding != null ? pdfBinding.contentLayout : null
                );
            }
            found = true;
        }
        return found;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_pdf, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }
}
