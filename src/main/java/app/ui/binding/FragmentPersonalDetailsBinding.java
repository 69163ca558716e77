/*
 * Holds the views of the personal details screen, which the fragment finds and passes into the
 * constructor. All fields are final and set once. getRoot returns the outer ConstraintLayout. The
 * toolbar is reached through its own nested binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evrono.ka802800048782.databinding.IncludeToolbarBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of fragment_personal_details as PersonalDetailsFragment.createBinding builds it: the two
 * name fields are kept under the names firstName and lastName.
 */
public final class FragmentPersonalDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final NestedScrollView container;

  /**
   * A nested binding for the included toolbar. Its views are read through this object.
   */
  public final IncludeToolbarBinding includeToolbar;

  public final TextInputEditText firstName;

  public final TextInputEditText lastName;

  public FragmentPersonalDetailsBinding(ConstraintLayout rootView, NestedScrollView container,
      IncludeToolbarBinding includeToolbar, TextInputEditText firstName, TextInputEditText lastName) {
    this.rootView = rootView;
    this.container = container;
    this.includeToolbar = includeToolbar;
    this.firstName = firstName;
    this.lastName = lastName;
  }

  /**
   * Returns View even though rootView is a ConstraintLayout. Read rootView directly to avoid a
   * cast.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
