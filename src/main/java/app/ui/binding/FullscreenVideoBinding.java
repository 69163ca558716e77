package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Two layouts under one binding, told apart by {@link #variant}: activity_fullscreen_video (variant 0, the player
 * view under its root, as FullscreenVideoActivity looks it up) and item_attachment_keyboard_image (variant 1, a
 * layout whose root is its one image).
 */
public final class FullscreenVideoBinding implements ViewBinding {
  public final int variant;

  public final View rootView;

  public final ImageView imageView;

  public final StyledPlayerView playerView;

  public FullscreenVideoBinding(View rootView, ImageView imageView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.imageView = imageView;
    this.playerView = null;
  }

  public FullscreenVideoBinding(View rootView, StyledPlayerView playerView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.imageView = null;
    this.playerView = playerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
