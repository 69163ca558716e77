/*
 * Holds the root, three image views and the message container of a three-image message row. The
 * constructor sets them once, and getRoot returns the outer layout. Unlike the shared chat
 * bindings, this class has no variant and no field left null by design.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of item_companion_message_three_images. */
public final class ItemThreeImagesBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView ivImage1;

  public final ImageView ivImage2;

  public final ImageView ivImage3;

  public final ConstraintLayout messageContainer;

  public ItemThreeImagesBinding(ConstraintLayout root, ImageView ivImage1, ImageView ivImage2,
      ImageView ivImage3, ConstraintLayout messageContainer) {
    this.root = root;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.messageContainer = messageContainer;
  }

  /**
   * Returns root typed as View. Read the root field to get the ConstraintLayout.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
