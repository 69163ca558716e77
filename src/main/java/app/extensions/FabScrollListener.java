/*
 * Scroll listener that collapses an extended floating action button when the list scrolls down by
 * more than 10 pixels in one event and extends it on an upward scroll of more than 10, so small
 * jitters leave it as it is.
 */
package app.extensions;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

public final class FabScrollListener extends RecyclerView.OnScrollListener {
    public final ExtendedFloatingActionButton fab;
    /**
     * The top-of-list check uses this stored list, not the callback argument; they match only when
     * the listener is attached to this same list.
     */
    public final RecyclerView recyclerView;

    public FabScrollListener(ExtendedFloatingActionButton extendedFloatingActionButton, RecyclerView recyclerView) {
        this.fab = extendedFloatingActionButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int n, int n2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        // The isExtended checks mean shrink and extend are called only when the state actually
        // changes; a dy of exactly 10 or -10 changes nothing.
        if (n2 > 10 && extendedFloatingActionButton.isExtended()) {
            extendedFloatingActionButton.shrink();
        }
        if (n2 < -10 && !extendedFloatingActionButton.isExtended()) {
            extendedFloatingActionButton.extend();
        }
        // canScrollVertically(-1) is false at the top of the list, so extend() also runs there
        // whatever dy is.
        if (!this.recyclerView.canScrollVertically(-1)) {
            extendedFloatingActionButton.extend();
        }
    }
}
