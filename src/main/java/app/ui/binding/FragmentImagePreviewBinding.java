/*
 * Holds the views of the image preview screen, which the fragment finds and passes in. The
 * constructor stores them in final fields, and getRoot returns the screen's ConstraintLayout. It
 * contains a pager, a thumbnail list, the cancel and upload buttons, the warning views and the
 * included toolbar binding.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evrono.ka802800048782.databinding.IncludeMediaPreviewToolbarBinding;

/**
 * Binding of fragment_image_preview, built by ImagePreviewFragment.createBinding.
 */
public final class FragmentImagePreviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btnCancel;

  public final Button btnUpload;

  /**
   * A nested binding for the included toolbar layout. Reach the toolbar's own views through this
   * object, not through this class.
   */
  public final IncludeMediaPreviewToolbarBinding includeToolbar;

  public final RecyclerView rvImages;

  public final TextView tvWarning;

  /**
   * vpImages and rvImages are independent views. Nothing in this class keeps the pager page and
   * the list selection in step.
   */
  public final ViewPager2 vpImages;

  public final LinearLayout warningContainer;

  public FragmentImagePreviewBinding(ConstraintLayout rootView, Button btnCancel, Button btnUpload,
      IncludeMediaPreviewToolbarBinding includeToolbar, RecyclerView rvImages, TextView tvWarning,
      ViewPager2 vpImages, LinearLayout warningContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpload = btnUpload;
    this.includeToolbar = includeToolbar;
    this.rvImages = rvImages;
    this.tvWarning = tvWarning;
    this.vpImages = vpImages;
    this.warningContainer = warningContainer;
  }

  /**
   * Declares ConstraintLayout as the return type, so callers get the layout type without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
