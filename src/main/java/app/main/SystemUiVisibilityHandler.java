/*
 * Keeps a fullscreen view filling its frame: on each change in system bar visibility, it resets
 * the view's frame layout margins and size. It then reapplies the fullscreen flags held by the
 * chrome client to the activity's decor view.
 */
package app.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SystemUiVisibilityHandler implements View.OnSystemUiVisibilityChangeListener {
    public final MainActivity.FullscreenChromeClient state;

    public SystemUiVisibilityHandler(MainActivity.FullscreenChromeClient fullscreenChromeClient) {
        this.state = fullscreenChromeClient;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        MainActivity.FullscreenChromeClient fullscreenChromeClient = this.state;
        Intrinsics.checkNotNullParameter(fullscreenChromeClient, "this$0");
        View fullscreenView = fullscreenChromeClient.getFullscreenView();
        FrameLayout.LayoutParams layoutParams = null;
        ViewGroup.LayoutParams currentParams = fullscreenView != null ? fullscreenView.getLayoutParams() : null;
        // Only FrameLayout parameters are edited; any other kind leaves layoutParams null, and
        // every field update below is skipped.
        if (currentParams instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) currentParams;
        }
        if (layoutParams != null) {
            layoutParams.bottomMargin = 0;
        }
        if (layoutParams != null) {
            layoutParams.topMargin = 0;
        }
        if (layoutParams != null) {
            layoutParams.leftMargin = 0;
        }
        if (layoutParams != null) {
            layoutParams.rightMargin = 0;
        }
        if (layoutParams != null) {
            // -1 is MATCH_PARENT, so with all four margins at zero the view covers its whole frame
            // in both directions.
            layoutParams.height = -1;
        }
        if (layoutParams != null) {
            layoutParams.width = -1;
        }
        View fullscreenView2 = fullscreenChromeClient.getFullscreenView();
        if (fullscreenView2 != null) {
            fullscreenView2.setLayoutParams(layoutParams);
        }
        // The chrome client's flags are set again after every visibility change, so the decor view
        // ends each change in the client's fullscreen mode.
        fullscreenChromeClient.getActivity().getWindow().getDecorView().setSystemUiVisibility(fullscreenChromeClient.getFullscreenFlags());
    }
}
