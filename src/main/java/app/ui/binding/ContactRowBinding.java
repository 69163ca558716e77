/*
 * Binds a row layout with a ConstraintLayout root, an inner content layout and a title text, and
 * records through variant which layout the row came from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContactRowBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TextView titleView;

  /**
   * The caller supplies the variant number; no value is checked, and the number has no effect
   * inside this class.
   */
  public ContactRowBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      TextView titleView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
