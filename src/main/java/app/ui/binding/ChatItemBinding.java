/*
 * Wraps two chat message layouts in one class. The constructor that runs fixes variant and decides
 * which slots are filled. Each constructor sets every field, using null for views that its layout
 * lacks. Code that reads this binding must check variant before it touches a slot that may be
 * null, or before it casts dateBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.include.NewsFilterRadioButtonBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding shared by item_my_message_three_images (variant 0) and
 * item_companion_message_two_images (variant 1). ivImage3 and ivWarning are null under variant 1,
 * civAvatar and tvSenderName under variant 0; dateBinding is the date divider under variant 0 and
 * the image date under variant 1.
 */
public final class ChatItemBinding implements ViewBinding {
  /**
   * Always 0 or 1, and set only by the constructors. This is the one reliable way to tell which
   * layout and which dateBinding type this instance holds.
   */
  public final int variant;

  public final ConstraintLayout root;

  /**
   * Points to the same ConstraintLayout as root. Either name can be used.
   */
  public final ConstraintLayout rootView;

  /**
   * Typed as Object because the two constructors store different binding types here. Cast it to
   * DateDividerBinding when variant is 0 and to DateCheckBinding when variant is 1. The other cast
   * throws ClassCastException.
   */
  public final Object dateBinding;

  public final NewsFilterRadioButtonBinding includeImageProgress;

  public final ImageView ivImage1;

  public final ImageView ivImage2;

  public final ImageView ivImage3;

  public final ImageView ivWarning;

  public final ConstraintLayout messageContainer;

  public final CircleImageView civAvatar;

  public final TextView tvSenderName;

  public ChatItemBinding(ConstraintLayout root, DateDividerBinding dateBinding,
      NewsFilterRadioButtonBinding includeImageProgress, ImageView ivImage1, ImageView ivImage2,
      ImageView ivImage3, ImageView ivWarning, ConstraintLayout messageContainer) {
    // Variant 0 leaves civAvatar and tvSenderName null. Its layout shows no sender.
    this.variant = 0;
    this.root = root;
    this.rootView = root;
    this.dateBinding = dateBinding;
    this.includeImageProgress = includeImageProgress;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivWarning = ivWarning;
    this.messageContainer = messageContainer;
    this.civAvatar = null;
    this.tvSenderName = null;
  }

  public ChatItemBinding(ConstraintLayout root, CircleImageView civAvatar,
      DateCheckBinding dateBinding, NewsFilterRadioButtonBinding includeImageProgress,
      ImageView ivImage1, ImageView ivImage2, ConstraintLayout messageContainer,
      TextView tvSenderName) {
    // Variant 1 leaves ivImage3 and ivWarning null. Any access to them must first be guarded by a
    // variant check.
    this.variant = 1;
    this.root = root;
    this.rootView = root;
    this.civAvatar = civAvatar;
    this.dateBinding = dateBinding;
    this.includeImageProgress = includeImageProgress;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.messageContainer = messageContainer;
    this.tvSenderName = tvSenderName;
    this.ivImage3 = null;
    this.ivWarning = null;
  }

  /**
   * Returns root as a View, so callers that need the ConstraintLayout should read the root field
   * directly.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
