/*
 * Adapter for a list of users, each row showing a radio button, avatar and name. It inflates each
 * row, wraps its three required child views in a DayMonthBinding and builds a TransferViewHolder
 * that reports clicks back through onItemClick. Selections are forwarded by position to a listener
 * that is held only weakly.
 */
package transferownership;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.BaseListAdapter;
import app.swipe.ChatItemListener;
import app.ui.base.BaseViewHolder;
import app.ui.binding.DayMonthBinding;

import com.evrono.infoapps.models.User;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import views.ViewFinder;

public final class TransferAdapter extends BaseListAdapter<User, BaseViewHolder<User>> implements ChatItemListener {
    /**
     * Weak, so the adapter does not keep its listener alive; once the listener is collected,
     * clicks are silently dropped.
     */
    public final WeakReference<TransferListener> listenerRef;

    public TransferAdapter(TransferListener listener) {
        super(0);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_ownership, parent, false);
        // id of the first child view that could not be found, for the error message
        int missingId = R.id.cbSelect;
        RadioButton cbSelect = (RadioButton) ViewFinder.findChildViewById(R.id.cbSelect, view);
        if (cbSelect != null) {
            // Each successful lookup advances missingId to the next view, so the thrown message
            // names the first one absent; for example, it names tvName when only that view is
            // missing.
            missingId = R.id.civAvatar;
            CircleImageView civAvatar = (CircleImageView) ViewFinder.findChildViewById(R.id.civAvatar, view);
            if (civAvatar != null) {
                missingId = R.id.tvName;
                TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
                if (tvName != null) {
                    // The views land in the binding's own fields, which TransferViewHolder casts
                    // back to the radio button, avatar and name.
                    DayMonthBinding binding = new DayMonthBinding((ConstraintLayout) view, cbSelect, civAvatar, tvName, 3);
                    return new TransferViewHolder(binding, this);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onItemClick(int position) {
        TransferListener listener = listenerRef.get();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemSelected(position);
        }
    }
}
