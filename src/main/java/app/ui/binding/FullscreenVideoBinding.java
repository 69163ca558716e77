package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * A layout whose root is its one image: item_attachment_keyboard_image (variant 1).
 */
public final class FullscreenVideoBinding implements ViewBinding {
  public final int variant;

  public final View rootView;

  public final ImageView imageView;

  public FullscreenVideoBinding(View rootView, ImageView imageView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
