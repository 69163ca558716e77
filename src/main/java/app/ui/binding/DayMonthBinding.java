/*
 * Binds a day-and-month layout, and through variant it can also describe other roots that share
 * the class. bind handles the linear form: it requires a day text and a month text under a
 * LinearLayout root, then stores the root twice, once as the root and once as the toolbar slot.
 * getRoot maps the variant to the root's concrete type, so the variant and the actual root type
 * must agree.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evrono.ka802800048782.R;

import views.ViewFinder;

public final class DayMonthBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ViewGroup rootView;

  public final View toolbar;

  /**
   * Typed as Object because the constructors store different kinds of value here, so readers must
   * cast according to the variant.
   */
  public final Object tvDay;

  public final View tvMonth;

  /**
   * Linear-root constructor; the variant is the caller's choice, and the day value is accepted as
   * any Object.
   */
  public DayMonthBinding(LinearLayout rootView, LinearLayout toolbar, Object tvDay, View tvMonth,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
  }

  /**
   * The root is cast to LinearLayout before any lookup, so another root type fails at once with a
   * ClassCastException. After that, the day text is required first and then the month text, and
   * the first one missing is named in the exception.
   */
  public static DayMonthBinding bind(View rootView) {
    LinearLayout linearLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.tvDay;
      TextView tvDay = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvMonth == null) {
        break missingId;
      }

      // Arguments typed LinearLayout, LinearLayout, TextView, TextView select the linear-root
      // constructor, since the other needs a ConstraintLayout first, and the result is variant 0.
      return new DayMonthBinding(linearLayout, linearLayout, tvDay, tvMonth, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getConstraintRoot() {
    return (ConstraintLayout) rootView;
  }

  @Override
  public View getRoot() {
    // Variant 0 is the linear root, 1 an app bar, and 2 or any other value a ConstraintLayout; the
    // returned cast fails unless the stored root matches the variant.
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (AppBarLayout) rootView;
      case 2:
        return getConstraintRoot();
      default:
        return getConstraintRoot();
    }
  }

  /**
   * ConstraintLayout-root constructor; month comes before day in the argument order, and the day
   * must be a TextView here.
   */
  public DayMonthBinding(ConstraintLayout rootView, View toolbar, View tvMonth, TextView tvDay,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvMonth = tvMonth;
    this.tvDay = tvDay;
  }
}
