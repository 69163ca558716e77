/*
 * Adapter for a list of users: it inflates each row, builds the view binding by hand and acts as
 * the rows' ChatItemListener. A clicked position is turned back into its User, which is passed to
 * a UserClickListener held only weakly.
 */
package app.chat3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrono.infoapps.models.User;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.binding.ExpandableTextViewBinding;

import app.swipe.BaseListAdapter;
import app.swipe.ChatItemListener;

import views.ViewFinder;

import java.lang.ref.WeakReference;

public final class UsersAdapter extends BaseListAdapter<User, UserViewHolder> implements ChatItemListener {

    /**
     * Held weakly so the adapter does not keep the listener alive; once the listener is collected,
     * clicks are dropped.
     */
    public final WeakReference<UserClickListener> listenerRef;

    public UsersAdapter(UserClickListener userClickListener) {
        super(0);
        this.listenerRef = new WeakReference<>(userClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_user, parent, false);
        // missingId tracks the lookup in progress, so if civAvatar is found but tvName is not, the
        // exception names tvName.
        int missingId = R.id.civAvatar;
        CircleImageView circleImageView = (CircleImageView) ViewFinder.findChildViewById(R.id.civAvatar, view);
        if (circleImageView != null) {
            missingId = R.id.tvName;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
            if (textView != null) {
                ExpandableTextViewBinding expandableTextViewBinding = new ExpandableTextViewBinding((ConstraintLayout) view, circleImageView, textView, 0);
                return new UserViewHolder(expandableTextViewBinding, this);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onItemClick(int position) {
        // getItem runs before the listener check, so the position is looked up even when no
        // listener remains.
        User user = getItem(position);
        UserClickListener userClickListener = this.listenerRef.get();
        if (userClickListener != null) {
            userClickListener.onUserClick(user);
        }
    }
}
