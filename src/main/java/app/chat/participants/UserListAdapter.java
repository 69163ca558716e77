/*
 * Shows a list of users in a RecyclerView and decides whether their rows can be clicked. On each
 * update it finds the current user in the new collection and records whether that user is an
 * admin. That flag, together with selectedUserId, picks one view type for the whole list.
 * Clickable holders get this adapter as their PositionButtonListener. Their clicks come back
 * through onButtonClick, which turns the position into a User and forwards it to the weakly held
 * UserButtonListener.
 */
package app.chat.participants;

import android.view.LayoutInflater;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ParticipantItemBinding;

import com.evrono.infoapps.models.User;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.swipe.BaseListAdapter;

public final class UserListAdapter extends BaseListAdapter<User, ParticipantViewHolder> implements PositionButtonListener {

    public final String currentUserId;

    /**
     * Set from outside and read on every bind and view-type query. When it equals currentUserId,
     * rows are clickable. It also starts a new section on the row after the selected user.
     */
    public String selectedUserId;

    /**
     * Recomputed by each updateItems call. It is false when the current user is not in the
     * collection.
     */
    public boolean currentUserIsAdmin;

    /**
     * Held weakly, so the adapter does not keep the listener alive. Once the listener is
     * collected, clicks are silently dropped.
     */
    public final WeakReference<UserButtonListener> listenerRef;

    public Boolean pendingFlag;

    public UserListAdapter(String currentUserId, UserButtonListener listener) {
        super(0);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.currentUserId = currentUserId;
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public boolean updateItems(Collection<? extends User> collection) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        User user = null;
        // Linear search that stops at the first user whose id matches currentUserId. Later
        // duplicates with the same id are ignored.
        Iterator<? extends User> it = collection.iterator();
        while (true) {
            if (it.hasNext()) {
                User next = it.next();
                if (Intrinsics.areEqual(next.getId(), currentUserId)) {
                    user = next;
                    break;
                }
            } else {
                break;
            }
        }
        User selectedUser = user;
        // A missing current user counts as not admin.
        this.currentUserIsAdmin = selectedUser != null && selectedUser.isAdmin();
        // The admin flag is set before the base class takes the items, so later view-type queries
        // see the value for this collection.
        return super.updateItems(collection);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        String userId = currentUserId;

        // getItemViewType returns 0 for clickable rows and 1 for read-only rows.
        if (viewType == 0) {
            return new ParticipantViewHolder.ClickableParticipantHolder(
                    ParticipantItemBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent
                    ),
                    userId,
                    this
            );
        } else {
            return new ParticipantViewHolder.ReadOnlyParticipantHolder(
                    ParticipantItemBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent
                    ),
                    userId
            );
        }
    }

    @Override
    public void onBindViewHolder(ParticipantViewHolder holder, int position) {
        // -1 is RecyclerView's NO_POSITION, and such a holder is left unbound.
        Integer valid = position != -1 ? position : null;
        if (valid != null) {
            User user = getItem(valid);
            // A row starts a new section at position 0, right after the selected user, or where
            // admin status changes from the previous row. Example: [admin A, admin B, member C]
            // gives true, false, true. If B is the selected user, C is true for that reason as
            // well.
            boolean isFirstLatestMessage = position == 0 ||
                    Intrinsics.areEqual(getItem(position - 1).getId(), selectedUserId) ||
                            getItem(position - 1).isAdmin() != getItem(position).isAdmin();
            holder.bindPayload(user, isFirstLatestMessage);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on adapter state, not on position. Every row is therefore clickable or none
        // is.
        return (Intrinsics.areEqual(currentUserId, selectedUserId) || currentUserIsAdmin) ? 0 : 1;
    }

    @Override
    public void onButtonClick(int position, Button button) {
        // Clicks from a holder with no adapter position (-1) are ignored.
        if (position != -1) {
            UserButtonListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserButtonClick(getItem(position), button);
            }
        }
    }
}
