/*
 * Keeps the views of one chat list row together so they are found once and then filled directly,
 * with getRoot handing the row's ConstraintLayout to the list. Instances come only from the
 * constructor with views already found, and every field is final, so a binding holds the same
 * views for its whole life.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/** A row of the chat list (layout item_chat), as ChatAdapter binds it by hand. */
public final class ItemChatBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CircleImageView civAvatar;
    public final ImageView ivCheckMark;
    public final FrameLayout markContainer;
    public final TextView tvDate;
    public final TextView tvLastMessage;
    public final TextView tvName;
    public final TextView tvUnreadCounter;

    /**
     * Nothing is checked here, so a null view passed in stays null in its field.
     */
    public ItemChatBinding(ConstraintLayout rootView, CircleImageView civAvatar, ImageView ivCheckMark,
            FrameLayout markContainer, TextView tvDate, TextView tvLastMessage, TextView tvName,
            TextView tvUnreadCounter) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.ivCheckMark = ivCheckMark;
        this.markContainer = markContainer;
        this.tvDate = tvDate;
        this.tvLastMessage = tvLastMessage;
        this.tvName = tvName;
        this.tvUnreadCounter = tvUnreadCounter;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
