/*
 * Binds a screen with a ConstraintLayout root, a CoordinatorLayout, a list, a logout-style action
 * button and two nested bindings for included header and content layouts. It only stores the
 * references it is given and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * Nested profile form binding; its own variant decides which widget types its fields hold.
   */
  public final EditProfileBinding contentBinding;

  /**
   * Nested header binding; getRoot on it casts according to its own variant, separately from this
   * class.
   */
  public final DateCheckBinding headerBinding;

  public final FloatingActionButton buttonLogout;

  public final RecyclerView recyclerView;

  /**
   * Assigns the six references in order without checks.
   */
  public MainBinding2(ConstraintLayout rootView, CoordinatorLayout coordinatorLayout,
      EditProfileBinding contentBinding, DateCheckBinding headerBinding,
      FloatingActionButton buttonLogout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.contentBinding = contentBinding;
    this.headerBinding = headerBinding;
    this.buttonLogout = buttonLogout;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
