/*
 * Binds a user header layout with an avatar image, a title and a subtitle, and uses variant to let
 * several root types share the class. bind finds the three children, requiring each, and builds
 * variant 0 on a ConstraintLayout root. The toolbar binding reuses this same factory for its
 * included header. getRoot returns the ConstraintLayout root for variants 0 to 2 and casts to
 * LinearLayout otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;
import views.ViewFinder;

public final class UserHeaderBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ViewGroup rootView;

  public final View ivImage;

  public final View tvSubtitle;

  public final View tvTitle;

  /**
   * General constructor taking any ViewGroup root; title comes before subtitle here and the
   * subtitle must be a TextView, the opposite of the other constructor's order.
   */
  public UserHeaderBinding(ViewGroup rootView, View ivImage, View tvTitle, TextView tvSubtitle,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Lookup order is avatar, subtitle, title, and the first one missing is the one named in the
   * NullPointerException. The root is cast to ConstraintLayout only after all three are found.
   */
  public static UserHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.civAvatar;
      CircleImageView ivImage = (CircleImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubtitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The casts to ConstraintLayout, ImageView, View and View select the constructor ordered
      // subtitle then title, because the general one needs a TextView in its fourth slot; without
      // those casts the subtitle and title could be stored in each other's fields.
      return new UserHeaderBinding((ConstraintLayout) rootView, (ImageView) ivImage,
          (View) tvSubtitle, (View) tvTitle, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getConstraintRoot() {
    return (ConstraintLayout) rootView;
  }

  @Override
  public View getRoot() {
    // Variants 0, 1 and 2 all need a ConstraintLayout root, and only other values expect a
    // LinearLayout.
    switch (variant) {
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return getConstraintRoot();
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Typed constructor ordered subtitle then title, the order that bind relies on.
   */
  public UserHeaderBinding(ConstraintLayout rootView, ImageView ivImage, View tvSubtitle,
      View tvTitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }
}
