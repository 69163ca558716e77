/*
 * Holds the views of the deletion request screen, which the fragment finds and passes into the
 * constructor. The scroll container, the included toolbar binding and the cancel and confirm
 * buttons are stored in final fields. getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evrono.ka802800048782.databinding.IncludeToolbarBinding;

/**
 * Binding of fragment_request_deletion as RequestDeletionFragment.createBinding builds it, with the
 * views the screen uses.
 */
public final class FragmentRequestDeletionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final NestedScrollView container;

  public final IncludeToolbarBinding includeToolbar;

  /**
   * The cancel and confirm buttons are plain Buttons. Click handling is attached by the code that
   * owns this binding, not here.
   */
  public final Button requestDeletionBtnCancel;

  public final Button requestDeletionBtnConfirm;

  public FragmentRequestDeletionBinding(ConstraintLayout rootView, NestedScrollView container,
      IncludeToolbarBinding includeToolbar, Button requestDeletionBtnCancel,
      Button requestDeletionBtnConfirm) {
    this.rootView = rootView;
    this.container = container;
    this.includeToolbar = includeToolbar;
    this.requestDeletionBtnCancel = requestDeletionBtnCancel;
    this.requestDeletionBtnConfirm = requestDeletionBtnConfirm;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
