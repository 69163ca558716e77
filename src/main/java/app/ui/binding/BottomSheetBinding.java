/*
 * Holds references to the views of one inflated screen whose root is a CoordinatorLayout, so
 * callers can reach each widget through a field instead of looking it up again. Nothing here
 * searches the hierarchy. Whoever builds the object must supply every reference, and the
 * constructor only stores them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evrono.ka802800048782.databinding.IncludeToolbarSignupBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final Button btnUseMyLocation;

  public final LinearLayout cityRadioGroup;

  public final CheckBox elevatorButton;

  public final Button publishButton;

  public final TextInputEditText story;

  public final TextInputLayout storyContainer;

  public final Button termButton;

  /**
   * Binding for an included toolbar layout, kept as a nested binding so its own views are reached
   * through it rather than through fields of this class.
   */
  public final IncludeToolbarSignupBinding topMeterToolbar;

  public final NestedScrollView topMeterView;

  /**
   * Stores each argument as given, with no checks, so a null passed here stays null in the
   * matching field.
   */
  public BottomSheetBinding(CoordinatorLayout rootView, Button btnUseMyLocation,
      LinearLayout cityRadioGroup, CheckBox elevatorButton, Button publishButton,
      TextInputEditText story, TextInputLayout storyContainer, Button termButton,
      IncludeToolbarSignupBinding topMeterToolbar, NestedScrollView topMeterView) {
    this.rootView = rootView;
    this.btnUseMyLocation = btnUseMyLocation;
    this.cityRadioGroup = cityRadioGroup;
    this.elevatorButton = elevatorButton;
    this.publishButton = publishButton;
    this.story = story;
    this.storyContainer = storyContainer;
    this.termButton = termButton;
    this.topMeterToolbar = topMeterToolbar;
    this.topMeterView = topMeterView;
  }

  /**
   * Returns the coordinator root passed to the constructor; it is the view a host would attach or
   * inspect, and every other field sits somewhere beneath it.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
