package app.swipe;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Base of the app's list adapters: holds the rows' items in a mutable list and binds each row that
 * is a BaseViewHolder to its item.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final ArrayList<T> items = new ArrayList<>();

    /** Whether rows may be selected (the adapters that support selection say so). */
    public boolean isSelectionEnabled() {
        return false;
    }

    /** Starts empty (the int is the unused defaults mask of the generated constructor). */
    public BaseListAdapter(int defaultsMask) {
        this(null);
    }

    /** Starts with the given items; null starts empty. */
    public BaseListAdapter(List<? extends T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) onCreateViewHolder((RecyclerView) parent, viewType);
    }

    /** The row holder, for adapters that create rows from the RecyclerView as parent. */
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no rows");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<T>) holder).bind(getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Appends items; the caller notifies the rows. */
    public void addItems(List<? extends T> newItems) {
        items.addAll(newItems);
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Replaces the items, notifying only the rows that changed (callback compares old and new). */
    public void updateItems(List<? extends T> newItems, DiffUtil.Callback callback) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        items.clear();
        items.addAll(newItems);
        result.dispatchUpdatesTo(this);
    }

    /** Replaces the items and redraws the list; true when the list changed. */
    public boolean updateItems(Collection<? extends T> newItems) {
        boolean changed = !items.equals(new ArrayList<T>(newItems));
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
        return changed;
    }

    public void setItems(List<? extends T> newItems) {
        setItems(newItems, null);
    }

    /** Replaces the items, comparing old and new by equals; then runs onDone when given. */
    public void setItems(final List<? extends T> newItems, Runnable onDone) {
        final List<T> old = new ArrayList<>(items);
        updateItems(newItems, new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return Objects.equals(old.get(oldItemPosition), newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return areItemsTheSame(oldItemPosition, newItemPosition);
            }
        });
        if (onDone != null) {
            onDone.run();
        }
    }
}
