/*
 * Shows users in rows that each carry a select checkbox. onCreateViewHolder inflates
 * item_select_participant, looks up the checkbox, avatar and name views by hand into a
 * ToolbarBinding2, and builds a ParticipantViewHolder with this adapter as its ChatItemListener.
 * Taps come back as positions and are forwarded to a weakly held ParticipantSelectListener. A bind
 * with payloads takes a partial path that only refreshes the checkbox.
 */
package participants;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.swipe.BaseListAdapter;
import app.swipe.ChatItemListener;
import app.ui.base.BaseViewHolder;
import app.ui.binding.ToolbarBinding2;
import views.ViewFinder;

import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ParticipantAdapter extends BaseListAdapter implements ChatItemListener {
    /**
     * The listener is held weakly, so the adapter does not keep it alive. Once it is collected,
     * taps are dropped.
     */
    public final WeakReference<ParticipantSelectListener> listenerRef;

    public ParticipantAdapter(ParticipantSelectListener listener) {
        super(0);
        Intrinsics.checkNotNullParameter(listener, "listener");
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onItemClick(int position) {
        ParticipantSelectListener listener = listenerRef.get();
        // The holder sends getAdapterPosition unfiltered, so NO_POSITION (-1) is caught here
        // rather than reaching the listener.
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onParticipantClick(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_participant, parent, false);
        // missingId tracks the child view being looked up, for the error message below
        int missingId = R.id.cbSelect;
        CheckBox cbSelect = (CheckBox) ViewFinder.findChildViewById(R.id.cbSelect, root);
        if (cbSelect != null) {
            // The views are checked in a fixed order. For example, if cbSelect is found but
            // civAvatar is not, missingId is R.id.civAvatar when the loop exits, and the exception
            // names that view.
            missingId = R.id.civAvatar;
            CircleImageView civAvatar = (CircleImageView) ViewFinder.findChildViewById(R.id.civAvatar, root);
            if (civAvatar != null) {
                missingId = R.id.tvName;
                TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tvName, root);
                if (tvName != null) {
                    ToolbarBinding2 binding = new ToolbarBinding2((ConstraintLayout) root, cbSelect, civAvatar, tvName);
                    return new ParticipantViewHolder(binding, this);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Integer item = position;
        // A position of -1 equals RecyclerView.NO_POSITION, and such a bind does nothing.
        Integer safePosition = item == -1 ? null : item;
        if (safePosition != null) {
            int pos = safePosition.intValue();
            // A non-empty payload list routes to bindWithPayloads, which only resets the checkbox.
            // An empty list falls back to the two-argument overload for a full bind.
            if (!payloads.isEmpty()) {
                viewHolder.bindWithPayloads(getItem(pos), payloads);
            } else {
                onBindViewHolder(viewHolder, position);
            }
        }
    }
}
