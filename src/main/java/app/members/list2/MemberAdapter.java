/*
 * Shows member rows in a RecyclerView list. onCreateViewHolder inflates the row layout, checks
 * that each required child view exists and wraps the found views in a MemberItemBinding.
 * MemberViewHolder.bind then fills in the name, groups and avatar and sets a debounced tap
 * handler. That handler passes the row's item to a MemberClickListener. The adapter holds the
 * listener only through a weak reference.
 */
package app.members.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.BaseListAdapter;
import app.ui.base.BaseViewHolder;
import binding.MemberItemBinding;
import androidx.core.content.ContextCompat;
import app.extensions.ImageLoadersKt;
import app.extensions.ViewExtensions;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

import com.evrono.infoapps.models.MemberItem;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

public final class MemberAdapter extends BaseListAdapter<MemberItem, MemberAdapter.MemberViewHolder> {

    /**
     * Weak so the adapter does not keep the listener reachable; once it is collected, taps are
     * ignored without error.
     */
    public final WeakReference<MemberClickListener> listenerRef;

    public MemberAdapter(final MemberClickListener listener) {
        super(0);
        this.listenerRef = new WeakReference<>(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final RecyclerView parent, final int viewType) {
        final var inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.fragment_member_item, parent, false);
        // missingId is moved to each view's id just before that view is looked up, so on failure
        // it names the first absent view; for example, if the avatar and arrow exist but tvGroups
        // does not, the exception reports tvGroups.
        int missingId = R.id.ivAvatar;
        final CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
        if (ivAvatar != null) {
            missingId = R.id.ivDocumentArrow;
            // The arrow is only checked for presence; it is not passed to the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivDocumentArrow) != null) {
                missingId = R.id.tvGroups;
                final TextView tvGroups = (TextView) ViewBindings.findChildViewById(view, R.id.tvGroups);
                if (tvGroups != null) {
                    missingId = R.id.tvName;
                    final TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
                    if (tvName != null) {
                        final MemberItemBinding binding = new MemberItemBinding((ConstraintLayout) view, ivAvatar, tvGroups, tvName);
                        return new MemberViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null, so the layout and this code
        // disagree.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class MemberViewHolder extends  BaseViewHolder {
        public final MemberItemBinding binding;

        public MemberViewHolder(final MemberItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        @Override
        public final void bind(final Object o) {
            // The cast fails with ClassCastException if the list holds anything other than
            // MemberItem.
            final MemberItem item = (MemberItem) o;
            final MemberItemBinding binding = this.binding;
            binding.nameView.setText(item.getName());
            binding.groupsView.setText(item.getMemberGroups());

            final var ivAvatar = binding.ivAvatar;
            // The sky-blue colour is resolved from the avatar's context on every bind and passed
            // to loadAvatar together with the URL and abbreviation.
            final var defaultColor = ContextCompat.getColor(ivAvatar.getContext(), R.color.avatar_sky_blue);
            ImageLoadersKt.loadAvatar(ivAvatar, item.getAvatarUrl(), item.getAvatarAbbreviation(), defaultColor);

            // Notifies the listener, if it is still alive, when the row is tapped
            ViewExtensions.setOnDebouncedClickListener(itemView, view -> {
                // The lambda captures the item given to this bind call, so a tap reports the item
                // the row showed when it was last bound.
                final var listener = listenerRef.get();
                if (listener != null) listener.onMemberClick(item);
                // The Kotlin function type expects a Unit result.
                return Unit.INSTANCE;
            });
        }
    }
}
