/*
 * Keeps the found views of one member row together so they can be filled directly, and getRoot
 * returns the same layout stored in root.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of one member row (layout fragment_member_item), as MemberAdapter looks them up.
 */
public final class MemberItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CircleImageView ivAvatar;
    public final TextView groupsView;
    public final TextView nameView;

    public MemberItemBinding(ConstraintLayout root, CircleImageView ivAvatar, TextView groupsView, TextView nameView) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.groupsView = groupsView;
        this.nameView = nameView;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers get the layout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
