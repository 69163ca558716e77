/*
 * Binds dialog layouts that share a ConstraintLayout root, a message text and a few action views.
 * The two constructors accept different widget types for the same slots and record variant 0 or 1
 * to match. Because the confirm slot is an Object, readers must cast it according to the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * Holds a Button in variant 0 and a nested DateDividerBinding in variant 1, hence the Object
   * type.
   */
  public final Object confirmButton;

  public final View deleteButton;

  public final View deleteLayout;

  public final TextView message;

  /**
   * Variant 0: button-style confirm and delete actions plus a linear container for the delete
   * section.
   */
  public DialogBinding(ConstraintLayout rootView, Button confirmButton, Button deleteButton,
      LinearLayout deleteLayout, TextView message) {
    variant = 0;
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.deleteButton = deleteButton;
    this.deleteLayout = deleteLayout;
    this.message = message;
  }

  /**
   * Variant 1: the confirm slot takes a nested binding, the delete slot an image, and the
   * delete-layout slot a TextView. The last two arguments come message first, the reverse of the
   * field order in variant 0.
   */
  public DialogBinding(ConstraintLayout rootView, DateDividerBinding confirmButton,
      ImageView deleteButton, TextView message, TextView deleteLayout) {
    variant = 1;
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.deleteButton = deleteButton;
    this.message = message;
    this.deleteLayout = deleteLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
