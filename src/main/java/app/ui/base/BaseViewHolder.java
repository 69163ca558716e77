package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the list rows: a holder that shows one item of its adapter. BaseListAdapter binds each
 * row through bind unless the adapter binds it itself.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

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

    /** A partial change of item; without a holder of its own, the row is bound again in full. */
    public void bindWithPayloads(T item, List<Object> payloads) {
        bind(item);
    }
}
