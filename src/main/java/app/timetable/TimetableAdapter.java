/*
 * Adapts a list of Timetable items to RecyclerView rows and passes row clicks on to a
 * TimetableItemListener. Each view holder gets the adapter itself as its click listener, and
 * onItemClick turns the position into an item before notifying the listener.
 */
package app.timetable;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.swipe.BaseListAdapter;

import app.swipe.ChatItemListener;

import com.evrono.ka802800048782.databinding.ItemTimetableBinding;

import com.evrono.infoapps.models.Timetable;

import java.lang.ref.WeakReference;

public final class TimetableAdapter
        extends BaseListAdapter<Timetable, TimetableViewHolder>
        implements ChatItemListener {

    /**
     * Held weakly so the adapter does not keep the listener alive; once the listener is collected,
     * clicks are silently dropped.
     */
    public final WeakReference<TimetableItemListener> listenerRef;

    public TimetableAdapter(TimetableItemListener listener) {
        super(0);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void onItemClick(int position) {
        // NO_POSITION comes from a holder with no current adapter position, so it is ignored
        // rather than used as an index.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Timetable item = getItem(position);
        TimetableItemListener listener = listenerRef.get();
        if (listener != null) {
            listener.onTimetableSelected(item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemTimetableBinding binding = ItemTimetableBinding.inflate(inflater, parent, false);
        return new TimetableViewHolder(binding, this);
    }
}
