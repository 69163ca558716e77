/*
 * Binds the views of a chat-style list row rooted in a ConstraintLayout, and serves more than one
 * layout through the variant field. The two constructors differ in argument order and types: one
 * takes plain Views plus an explicit variant, the other takes concrete widget types and fixes the
 * variant at zero. Both store the same five references, and both root accessors return the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatItemBinding2 implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ConstraintLayout rootView;

  public final View messageLayout5;

  public final View ivPerson;

  public final TextView tvTitle;

  public final TextView tvType;

  /**
   * General constructor: the caller chooses the variant, and the person and message views are
   * accepted as plain Views, so any widget type fits.
   */
  public ChatItemBinding2(ConstraintLayout rootView, View messageLayout5, View ivPerson,
      TextView tvTitle, TextView tvType, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.messageLayout5 = messageLayout5;
    this.ivPerson = ivPerson;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * Typed constructor that always records variant 0. The person image comes before the message
   * layout here, the reverse of the other constructor, so check the order when calling it.
   */
  public ChatItemBinding2(ConstraintLayout rootView, CircleImageView ivPerson,
      ConstraintLayout messageLayout5, TextView tvTitle, TextView tvType) {
    variant = 0;
    this.rootView = rootView;
    this.ivPerson = ivPerson;
    this.messageLayout5 = messageLayout5;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * Typed access to the root, so callers can use ConstraintLayout methods without a cast; it
   * returns the same object as getRoot.
   */
  public ConstraintLayout getConstraintRoot() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
