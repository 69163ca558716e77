/*
 * Hosts the food plan list: onCreateViewHolder inflates an ItemLorvaTraBinding per row and wraps
 * it in a LorvaTraViewHolder, passing the adapter itself as that holder's ChatItemListener. A tap
 * comes back through onItemClick as an adapter position. The adapter turns that position into its
 * LorvaTraItem and hands the item to the weakly held LorvaTraSelectListener.
 */
package lorvatra;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.swipe.BaseListAdapter;
import app.swipe.ChatItemListener;
import com.evrono.ka802800048782.databinding.ItemLorvaTraBinding;

import com.evrono.infoapps.models.LorvaTraItem;

import java.lang.ref.WeakReference;

public final class LorvaTraAdapter extends BaseListAdapter<LorvaTraItem, LorvaTraViewHolder> implements ChatItemListener {
    public final WeakReference<LorvaTraSelectListener> listenerRef;

    public LorvaTraAdapter(LorvaTraSelectListener listener) {
        super(0);
        // Because the reference is weak, the adapter does not keep the listener alive. Once the
        // listener is collected, get() returns null and taps are silently dropped.
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The false argument leaves the inflated row unattached, because RecyclerView adds it to
        // the parent itself.
        ItemLorvaTraBinding binding = ItemLorvaTraBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false
        );

        return new LorvaTraViewHolder(binding, this);
    }

    @Override
    public void onItemClick(int position) {
        // No position check is needed here, since LorvaTraItemClickAction only calls this with a
        // position of 0 or more.
        LorvaTraItem item = getItem(position);
        LorvaTraSelectListener listener = listenerRef.get();
        if (listener != null) {
            listener.onLorvaTraClick(item);
        }
    }
}
