/*
 * Binds a message row that has a ConstraintLayout root, two player images, a player layout and an
 * author slot whose type depends on the variant. One constructor takes a caller-chosen variant and
 * a TextView author. The other fixes variant 2 and stores a nested binding in the author slot
 * instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.include.NewsFilterRadioButtonBinding;

public final class MessageBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView chatNewsPlayerJ1;

  public final ImageView chatNewsPlayerJ2;

  public final ConstraintLayout chatNewsPlayerLayout;

  /**
   * Object because it holds a TextView under the general constructor and a nested
   * NewsFilterRadioButtonBinding under the variant 2 constructor; cast it only after checking
   * variant.
   */
  public final Object MessageAuthor;

  /**
   * The caller picks the variant here; nothing stops it from passing 2, which would then carry a
   * TextView author rather than a nested binding.
   */
  public MessageBinding(ConstraintLayout rootView, ImageView chatNewsPlayerJ1,
      ImageView chatNewsPlayerJ2, ConstraintLayout chatNewsPlayerLayout, TextView MessageAuthor,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.chatNewsPlayerJ1 = chatNewsPlayerJ1;
    this.chatNewsPlayerJ2 = chatNewsPlayerJ2;
    this.chatNewsPlayerLayout = chatNewsPlayerLayout;
    this.MessageAuthor = MessageAuthor;
  }

  /**
   * Always variant 2; the author binding comes right after the root, ahead of the images, unlike
   * the other constructor's order.
   */
  public MessageBinding(ConstraintLayout rootView, NewsFilterRadioButtonBinding MessageAuthor,
      ImageView chatNewsPlayerJ1, ImageView chatNewsPlayerJ2,
      ConstraintLayout chatNewsPlayerLayout) {
    variant = 2;
    this.rootView = rootView;
    this.MessageAuthor = MessageAuthor;
    this.chatNewsPlayerJ1 = chatNewsPlayerJ1;
    this.chatNewsPlayerJ2 = chatNewsPlayerJ2;
    this.chatNewsPlayerLayout = chatNewsPlayerLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
