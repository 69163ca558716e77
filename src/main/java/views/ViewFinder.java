package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks up a required view of a hand-built binding below its root.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
