/*
 * Binds a player screen rooted in a ConstraintLayout that has icons, a title layout, a
 * notification image, a back control, a progress slot and two label slots. Two constructors fill
 * the same fields with different widget kinds and record variant 0 or 1. Readers of the Object and
 * View fields must branch on variant before casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.include.NewsFilterRadioButtonBinding;

public final class PlayerBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * Object because variant 0 stores a MaterialButton here and variant 1 a nested DateCheckBinding.
   */
  public final Object newsBack;

  public final ImageView newsMessageIcon;

  public final ImageView newsMessageIcon2;

  public final ConstraintLayout newsTitleLayout;

  public final ImageView notification;

  /**
   * Object because variant 0 stores a SeekBar and variant 1 a nested NewsFilterRadioButtonBinding.
   */
  public final Object seekBar;

  public final View textView14;

  public final View textView9;

  /**
   * Variant 1 constructor: the nested bindings come right after the root, the two label slots
   * receive ImageViews, and the title layout comes last.
   */
  public PlayerBinding(ConstraintLayout rootView, DateCheckBinding newsBack,
      NewsFilterRadioButtonBinding seekBar, ImageView newsMessageIcon,
      ImageView newsMessageIcon2, ImageView notification, ImageView textView14,
      ImageView textView9, ConstraintLayout newsTitleLayout) {
    variant = 1;
    this.rootView = rootView;
    this.newsBack = newsBack;
    this.seekBar = seekBar;
    this.newsMessageIcon = newsMessageIcon;
    this.newsMessageIcon2 = newsMessageIcon2;
    this.notification = notification;
    this.textView14 = textView14;
    this.textView9 = textView9;
    this.newsTitleLayout = newsTitleLayout;
  }

  /**
   * Variant 0 constructor: here the back slot is a MaterialButton, the progress slot a SeekBar and
   * both label slots are TextViews, in a parameter order that differs from the variant 1
   * constructor.
   */
  public PlayerBinding(ConstraintLayout rootView, MaterialButton newsBack,
      ImageView newsMessageIcon, ImageView newsMessageIcon2, ConstraintLayout newsTitleLayout,
      ImageView notification, SeekBar seekBar, TextView textView14, TextView textView9) {
    variant = 0;
    this.rootView = rootView;
    this.newsBack = newsBack;
    this.newsMessageIcon = newsMessageIcon;
    this.newsMessageIcon2 = newsMessageIcon2;
    this.newsTitleLayout = newsTitleLayout;
    this.notification = notification;
    this.seekBar = seekBar;
    this.textView14 = textView14;
    this.textView9 = textView9;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
