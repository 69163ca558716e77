/*
 * Binds either a row with a check mark and a date text, or an app bar holding a toolbar, in one
 * class told apart by variant. Each static factory looks up the required children under a given
 * root and throws if any is missing. It then builds the instance with the matching variant: 0 for
 * the linear row, 1 for the app bar. getRoot casts the stored ViewGroup back to the root type for
 * that variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evrono.ka802800048782.R;

import views.ViewFinder;

public final class DateCheckBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ViewGroup rootView;

  public final View ivCheckMark;

  public final View tvDate;

  /**
   * Variant 0 factory: the root must be a LinearLayout, because it is cast to one at the end. Both
   * children are required; the first one not found stops the lookup and its id names the failure.
   */
  public static DateCheckBinding bind(View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the resource being
    // searched, so the code after the block reports exactly that view. If the check mark is found
    // but the date is not, id holds the date's id when the block exits.
    missingId: {
      id = R.id.ivCheckMark;
      ImageView ivCheckMark = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivCheckMark == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      return new DateCheckBinding((LinearLayout) rootView, ivCheckMark, tvDate, 0);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the exception
    // message shows a readable identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Variant 1 factory for an app bar root. Only the toolbar child is required, and the root is
   * cast to AppBarLayout before any lookup, so a root of another type fails with a
   * ClassCastException rather than the missing-view message.
   */
  public static DateCheckBinding bindToolbar(View rootView) {
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The app bar fills both the root and the check mark slot, and the toolbar fills the date
    // slot, because this variant has no views of those kinds.
    return new DateCheckBinding(appBarLayout, appBarLayout, toolbar, 1);
  }

  @Override
  public View getRoot() {
    // Picks the cast from variant: 0 gives the linear row, 1 the app bar, and any other value is
    // cast to ConstraintLayout, so such a variant needs a root of that type.
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (AppBarLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public DateCheckBinding(ViewGroup rootView, View ivCheckMark, View tvDate, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.ivCheckMark = ivCheckMark;
    this.tvDate = tvDate;
  }
}
