/*
 * Adapter for a checkable member list. Every row uses the same layout. The view type comes from
 * which public id list holds the member: answered, group invalid, answered by other, or none,
 * which gives an enabled row. The type only decides which SelectableMemberViewHolder subclass
 * binds the row. A click is first handled by SelectableAdapter's selection logic. The member and
 * its checked flag then go to a SelectionListener that is held weakly.
 */
package app.members.select;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChatItemBinding2;
import app.extensions.CommonExtensionsKt;
import selection.Selectable;
import selection.SelectableAdapter;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import members.SelectableMemberItem;

@SuppressWarnings("unchecked")
public final class SelectableMemberAdapter extends SelectableAdapter {

    /**
     * Weak so the adapter does not keep the listener alive; clicks after it is collected only
     * update selection.
     */
    public final WeakReference<SelectionListener> listenerRef;

    /**
     * Members whose ids appear here get view type 1 (answered); null means no list has been set.
     */
    @Nullable public List<String> answeredIds;
    /**
     * Ids giving view type 2 (group invalid), checked only if the member is not in answeredIds.
     */
    @Nullable public List<String> groupInvalidIds;
    /**
     * Ids giving view type 3 (answered by other), checked last of the three lists.
     */
    @Nullable public List<String> answeredByOtherIds;

    public SelectableMemberAdapter(@NonNull SelectionListener listener) {
        super(true, true, 4);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final int getItemViewType(final int position) {
        // When a list is null, isTrue receives null instead of a Boolean. The lists are tested in
        // order and the first match wins, so an id found in both answeredIds and groupInvalidIds
        // yields 1.
        var isAlreadyAnswered = CommonExtensionsKt.isTrue(answeredIds != null ? answeredIds.contains((((SelectableMemberItem) getItem(position)).member).getId()) : null);
        if (isAlreadyAnswered) return 1;
        var isGroupInvalid = CommonExtensionsKt.isTrue(groupInvalidIds != null ? groupInvalidIds.contains((((SelectableMemberItem) getItem(position)).member).getId()) : null);
        if (isGroupInvalid) return 2;
        var isAnsweredByOther = CommonExtensionsKt.isTrue(answeredByOtherIds != null ? answeredByOtherIds.contains((((SelectableMemberItem) getItem(position)).member).getId()) : null);
        if (isAnsweredByOther) return 3;
        // A member in none of the lists, or with every list null, gets the enabled row type.
        return 4;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final RecyclerView parent, final int type) {
        final var inflater = LayoutInflater.from(parent.getContext());
        // The same layout serves all four types; only the holder subclass differs.
        final View view = inflater.inflate(R.layout.item_child, parent, false);

        final int chbChild = R.id.chbChild;
        final MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, chbChild);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(chbChild)));
        }

        final int civAvatar = R.id.civAvatar;
        final CircleImageView civAvatar2 = (CircleImageView) ViewBindings.findChildViewById(view, civAvatar);
        if (civAvatar2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(civAvatar)));
        }

        final int tvName = R.id.tvName;
        final TextView tvName2 = (TextView) ViewBindings.findChildViewById(view, tvName);
        if (tvName2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvName)));
        }

        final int tvReason = R.id.tvReason;
        final TextView tvReason2 = (TextView) ViewBindings.findChildViewById(view, tvReason);
        if (tvReason2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvReason)));
        }

        // The holders read the checkbox back through messageLayout5 and the avatar through
        // ivPerson, casting them to the types found here.
        final ChatItemBinding2 binding = new ChatItemBinding2((ConstraintLayout) view, checkBox, civAvatar2, tvName2, tvReason2, 1);

        // The cases match the values returned by getItemViewType; 4 and any other value fall to
        // the enabled holder.
        switch (type) {
            case(1):
                return new SelectableMemberViewHolder.AnsweredMemberViewHolder(binding, this);
           case(2):
                return new SelectableMemberViewHolder.GroupInvalidMemberViewHolder(binding, this);
           case(3):
                return new SelectableMemberViewHolder.AnsweredByOtherMemberViewHolder(binding, this);
            default:
                return new SelectableMemberViewHolder.EnabledMemberViewHolder(binding, this);
        }
    }

    @Override
    public final void onItemClicked (final Selectable item) {
        final var selectedMember = (SelectableMemberItem) item;
        // The base class handles the click before checked is read, so the listener gets the flag
        // as it stands after that handling.
        super.onItemClicked(selectedMember);
        final var listener = listenerRef.get();
        if (listener != null) {
            var isChecked = selectedMember.checked;
            listener.onMemberChecked(selectedMember.member, isChecked);
        }
    }
}
