/*
 * Binds one User to a list row: it loads the avatar from the user's avatar, name and colour, shows
 * the name, and attaches a debounced click handler that reports the row's position to the item
 * listener given at construction.
 */
package app.chat3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.swipe.ChatItemListener;

import app.ui.base.BaseViewHolder;

import com.evrono.infoapps.models.User;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.binding.ExpandableTextViewBinding;

import app.extensions.ImageLoadersKt;
import app.extensions.ViewExtensions;

import kotlin.text.StringsKt;

public final class UserViewHolder extends BaseViewHolder {

    public final ExpandableTextViewBinding binding;

    public final ChatItemListener itemListener;

    public UserViewHolder(ExpandableTextViewBinding expandableTextViewBinding, ChatItemListener chatItemListener) {
        super((ConstraintLayout) expandableTextViewBinding.root);
        this.binding = expandableTextViewBinding;
        this.itemListener = chatItemListener;
    }

    @Override
    public final void bind(Object obj) {
        // The list must hold only User objects, since any other item type fails this cast with a
        // ClassCastException.
        User user = (User) obj;
        ExpandableTextViewBinding expandableTextViewBinding = this.binding;
        CircleImageView circleImageView = (CircleImageView) expandableTextViewBinding.imageView;
        ImageLoadersKt.loadAvatar(circleImageView, user.getAvatar(), user.getName(), user.getAvatarColor());

        // A missing or blank name falls back to the "not applicable" text.
        String name = user.getName();
        String displayName = null;
        View view = this.itemView;
        if (name != null) {
            if (!StringsKt.isBlank(name)) {
                displayName = name;
            }
        }
        if (displayName == null) {
            displayName = view.getContext().getString(R.string.not_applicable);
        }
        expandableTextViewBinding.textView.setText(displayName);
        // A new ItemClickHandler is made on every bind and keeps this holder, not the user, so a
        // click resolves whichever item sits at the holder's position at that time.
        ViewExtensions.setOnDebouncedClickListener(view, new ItemClickHandler(this));
    }
}
