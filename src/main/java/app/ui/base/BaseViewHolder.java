package app.ui.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Base of the list rows: a holder that shows one item of its adapter. BaseListAdapter binds each
 * row through bind unless the adapter binds it itself.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements LifecycleOwner {

    /** The row's own lifecycle; its adapter moves it with the row's attach and detach. */
    public final Lazy<LifecycleRegistry> lifecycleRegistry = LazyKt.lazy(() -> new LifecycleRegistry(this));

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows item in the row. */
    public void bind(T item) {
    }

    /** Shows item with a flag of its adapter (e.g. a header shown above the row); the row is bound in full. */
    public void bindPayload(T item, boolean param) {
        bind(item);
    }

    /** Shows item with whether the date header above the row shows; the row is bound in full. */
    public void bindWithVisibility(T item, Boolean visible) {
        bindPayload(item, Boolean.TRUE.equals(visible));
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry.getValue();
    }

    /** A partial change of item; without a holder of its own, the row is bound again in full. */
    public void bindWithPayloads(T item, List<Object> payloads) {
        bind(item);
    }
}
