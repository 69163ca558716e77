/*
 * Shows WelviRaItem rows through ItemWelviRaBinding and acts as the ChatItemListener of every
 * holder it creates. A click comes back as a position, is turned into its item and goes to the
 * weakly held WelviRaItemListener if that listener is still alive.
 */
package welvira;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.swipe.BaseListAdapter;
import app.swipe.ChatItemListener;
import com.evrono.ka802800048782.databinding.ItemWelviRaBinding;

import com.evrono.infoapps.models.WelviRaItem;

import java.lang.ref.WeakReference;

public final class WelviRaAdapter extends BaseListAdapter<WelviRaItem, WelviRaViewHolder> implements ChatItemListener {

    public final WeakReference<WelviRaItemListener> listener;

    public WelviRaAdapter(WelviRaItemListener listener) {
        super(0);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onItemClick(int position) {
        // Negative positions, such as RecyclerView.NO_POSITION for a holder that is no longer
        // bound, are dropped before getItem is called.
        if (position < 0) return;
        final WelviRaItem item = getItem(position);

        final WelviRaItemListener listener = this.listener.get();
        if (listener != null) listener.onItemClick(item);
    }

    @Override
    public WelviRaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemWelviRaBinding binding = ItemWelviRaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WelviRaViewHolder(binding, this);
    }
}
