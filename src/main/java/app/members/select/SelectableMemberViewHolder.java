/*
 * Row holders for the selectable member list. The base bind resets the row to enabled, loads the
 * avatar, sets the name, hides the reason label and copies item.checked into the checkbox.
 * onSelected and onDeselected only tick or untick the checkbox. Each subclass except
 * EnabledMemberViewHolder calls the base bind first and then shows its own reason text. Two of
 * them also disable the row. Because the base bind resets enabled state and visibility, a recycled
 * holder never keeps what the previous item left behind.
 */
package app.members.select;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.binding.ChatItemBinding2;
import androidx.core.content.ContextCompat;
import app.extensions.ImageLoadersKt;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.evrono.infoapps.models.MemberItem;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import members.SelectableMemberItem;

import selection.Selectable;
import selection.SelectableViewHolder;
import selection.SelectionListener;

public abstract class SelectableMemberViewHolder extends SelectableViewHolder {

    public final ChatItemBinding2 binding;

    public SelectableMemberViewHolder(ChatItemBinding2 binding,  SelectionListener callback) {
        // The binding's root view becomes the holder's itemView; the callback is handed to
        // SelectableViewHolder.
        super(binding.rootView, callback);
        this.binding = binding;
    }

    @Override
    public final void onSelected(@NonNull Selectable item) {
        var member = (SelectableMemberItem) item;
        ((MaterialCheckBox) binding.messageLayout5).setChecked(true);
    }

    @Override
    public final void onDeselected(@NonNull Selectable item) {
        var member = (SelectableMemberItem) item;
        ((MaterialCheckBox) binding.messageLayout5).setChecked(false);
    }

    public void bind(@NonNull SelectableMemberItem item) {
        final ChatItemBinding2 binding = this.binding;
        // Enabled and a hidden reason label are the defaults; subclasses change them only after
        // this method returns.
        binding.getRoot().setEnabled(true);
        final CircleImageView avatar = (CircleImageView) binding.ivPerson;
        final MemberItem member = item.member;
        // The fallback colour comes from the avatar's context on each bind and goes to loadAvatar
        // with the URL and abbreviation.
        int defaultColor = ContextCompat.getColor(((CircleImageView) binding.ivPerson).getContext(), R.color.avatar_sky_blue);
        ImageLoadersKt.loadAvatar(avatar, member.getAvatarUrl(), member.getAvatarAbbreviation(), defaultColor);
        binding.tvTitle.setText(member.getName());
        binding.tvType.setVisibility(View.GONE);
        ((MaterialCheckBox) binding.messageLayout5).setChecked(item.checked);
    }

    /**
     * The untyped overload casts and calls the typed bind, which subclasses override, so the
     * subclass-specific label is applied.
     */
    @Override
    public void bind(Object o) {
        bind((SelectableMemberItem) o);
    }

    /**
     * Row for a member who has already answered: shows that reason and is disabled.
     */
    public static final class AnsweredMemberViewHolder extends  SelectableMemberViewHolder {
        public AnsweredMemberViewHolder( ChatItemBinding2 binding,  SelectionListener<SelectableMemberItem> callback) {
            super(binding, callback);
        }

        @Override
        public final void bind(SelectableMemberItem item) {
            super.bind(item);
            final ChatItemBinding2 binding = this.binding;
            binding.tvType.setVisibility(View.VISIBLE);
            binding.tvType.setText(R.string.news_response_member_already_answered);
            // Must follow super.bind, which re-enables the root; reversed, the row would stay
            // enabled.
            binding.getRoot().setEnabled(false);
        }
    }

    /**
     * Row for a member whose group is not valid: shows that reason and is disabled.
     */
    public static final class GroupInvalidMemberViewHolder extends  SelectableMemberViewHolder {
        public GroupInvalidMemberViewHolder(final ChatItemBinding2 binding,  SelectionListener<SelectableMemberItem> callback) {
            super(binding, callback);

        }

        @Override
        public final void bind(final  SelectableMemberItem item) {
            super.bind(item);
            final ChatItemBinding2 binding = this.binding;
            binding.tvType.setVisibility(View.VISIBLE);
            binding.tvType.setText(R.string.news_response_member_group_not_valid);
            // Same ordering as the answered row: set after super.bind so it is not undone.
            binding.getRoot().setEnabled(false);
        }
    }

    /**
     * Row for a member answered by someone else. It shows the reason but, unlike the two rows
     * above, leaves the root enabled.
     */
    public static final class AnsweredByOtherMemberViewHolder extends  SelectableMemberViewHolder {
        public AnsweredByOtherMemberViewHolder( ChatItemBinding2 binding,  SelectionListener<SelectableMemberItem> callback) {
            super(binding, callback);
        }

        @Override
        public final void bind( SelectableMemberItem item) {
            super.bind(item);
            final ChatItemBinding2 binding = this.binding;
            binding.tvType.setVisibility(View.VISIBLE);
            binding.tvType.setText(R.string.news_answered_by_other);
        }
    }

    /**
     * Uses the base bind unchanged: enabled, no reason label.
     */
    public static final class EnabledMemberViewHolder extends  SelectableMemberViewHolder {
        public EnabledMemberViewHolder(final ChatItemBinding2 binding,  SelectionListener<SelectableMemberItem> callback) {
            super(binding, callback);
        }
    }
}
