/*
 * Binds a date-divider layout that holds one required text view, with variant telling which root
 * type applies. bind finds that text under a ConstraintLayout root through the AndroidX
 * ViewBindings helper and builds variant 0. getRoot then returns the root as a ConstraintLayout
 * for variants 0 and 1, and as a LinearLayout for any other value.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrono.ka802800048782.R;

import androidx.viewbinding.ViewBindings;

public final class DateDividerBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ViewGroup rootView;

  public final TextView news;

  /**
   * The only required child is the divider text; if it is missing, its resource name goes into a
   * NullPointerException and nothing is constructed.
   */
  public static DateDividerBinding bind(View rootView) {
    TextView news = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDateDivider);
    if (news == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvDateDivider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ConstraintLayout here, so bind accepts only that root type, and the
    // stored variant is 0.
    return new DateDividerBinding((ConstraintLayout) rootView, news, 0);
  }

  public ConstraintLayout getConstraintRoot() {
    return (ConstraintLayout) rootView;
  }

  @Override
  public View getRoot() {
    // Variants 0 and 1 share the ConstraintLayout path through getConstraintRoot. Any other number
    // casts to LinearLayout, so a variant such as 2 must be built with a linear root.
    switch (variant) {
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      default:
        return (LinearLayout) rootView;
    }
  }

  public DateDividerBinding(ViewGroup rootView, TextView news, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.news = news;
  }
}
