/*
 * Binds a layout item with a ConstraintLayout root and two plain View slots, recording through
 * variant which layout supplied them. Both views are typed as View, so callers cast them according
 * to the variant.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SplitItemBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ConstraintLayout rootView;

  public final View cityInitial;

  public final View peopleCard;

  /**
   * Stores the references and the caller-chosen variant without checking either.
   */
  public SplitItemBinding(ConstraintLayout rootView, View cityInitial, View peopleCard,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.cityInitial = cityInitial;
    this.peopleCard = peopleCard;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
