/*
 * Lists noticeboard items and hands a tapped item to a NoticeboardListener. Holders are built from
 * ItemNoticeboardBinding and given the adapter as their ChatItemListener, so taps come back
 * through onItemClick.
 */
package app.noticeboard;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.swipe.BaseListAdapter;
import app.swipe.ChatItemListener;
import com.evrono.ka802800048782.databinding.ItemNoticeboardBinding;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.NoticeboardItem;

public final class NoticeboardAdapter extends BaseListAdapter<NoticeboardItem, NoticeboardViewHolder> implements ChatItemListener {
    /**
     * Must be non-null, as the constructor checks; it is called on every tap that has a valid
     * position.
     */
    public final NoticeboardListener listener;

    public NoticeboardAdapter(NoticeboardListener listener) {
        super(0);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemNoticeboardBinding binding = ItemNoticeboardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NoticeboardViewHolder(binding, this);
    }

    @Override
    public final void onItemClick(int position) {
        // -1 is RecyclerView.NO_POSITION, reported when the holder has no current position; such
        // taps are dropped.
        if (position != -1) {
            NoticeboardItem item = getItem(position);
            listener.onItemClicked(item);
        }
    }
}
