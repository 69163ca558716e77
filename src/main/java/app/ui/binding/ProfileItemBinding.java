/*
 * Binds a profile list item rooted in a ConstraintLayout with a decoration image, a content
 * layout, an initial slot and two slots whose types swap between variants. One constructor,
 * variant 1, puts a nested binding in the line slot and an image in the filter slot; the other,
 * variant 0, puts a circular image in the line slot and the nested binding in the filter slot.
 * Consumers must check variant before casting either Object field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import app.ui.include.NewsFilterRadioButtonBinding;

public final class ProfileItemBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * Object because it holds a NewsFilterRadioButtonBinding in variant 1 and a CircleImageView in
   * variant 0.
   */
  public final Object DateItemMessageLine;

  /**
   * Object because it holds an ImageView in variant 1 and a NewsFilterRadioButtonBinding in
   * variant 0.
   */
  public final Object newsFilter;

  public final ImageView carouselDecoration;

  public final ConstraintLayout contentLayout;

  public final View profileInitial;

  /**
   * Variant 1: the initial slot gets an ImageView, and the content layout is the last argument.
   */
  public ProfileItemBinding(ConstraintLayout rootView,
      NewsFilterRadioButtonBinding DateItemMessageLine, ImageView carouselDecoration,
      ImageView newsFilter, ImageView profileInitial, ConstraintLayout contentLayout) {
    variant = 1;
    this.rootView = rootView;
    this.DateItemMessageLine = DateItemMessageLine;
    this.carouselDecoration = carouselDecoration;
    this.newsFilter = newsFilter;
    this.profileInitial = profileInitial;
    this.contentLayout = contentLayout;
  }

  /**
   * Variant 0: the initial slot gets a TextView, and the decoration image comes before the content
   * layout.
   */
  public ProfileItemBinding(ConstraintLayout rootView, CircleImageView DateItemMessageLine,
      NewsFilterRadioButtonBinding newsFilter, ImageView carouselDecoration,
      ConstraintLayout contentLayout, TextView profileInitial) {
    variant = 0;
    this.rootView = rootView;
    this.DateItemMessageLine = DateItemMessageLine;
    this.newsFilter = newsFilter;
    this.carouselDecoration = carouselDecoration;
    this.contentLayout = contentLayout;
    this.profileInitial = profileInitial;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
