package app.ui.include;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the small included rows of the chat items (image upload progress, unread divider,
 * profile header): only the root is read. variant tells which layout it binds.
 */
public final class NewsFilterRadioButtonBinding implements ViewBinding {
    public final int variant;
    public final View rootView;
    public final View content;

    public NewsFilterRadioButtonBinding(int variant, View rootView, View content) {
        this.variant = variant;
        this.rootView = rootView;
        this.content = content;
    }

    public static NewsFilterRadioButtonBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new NewsFilterRadioButtonBinding(0, rootView, rootView);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
