/*
 * Binds app bar layouts, with variant telling which kind was inflated. bind handles a bar
 * containing an included user header and a toolbar, which gives variant 1. bindCollapsing handles
 * a bar containing a collapsing toolbar and a toolbar, which gives variant 2. Both factories cast
 * the root to AppBarLayout first, throw naming the first missing child, and reuse the app bar
 * itself for the content slot. getRoot casts the stored root back according to the variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evrono.ka802800048782.R;

import views.ViewFinder;

public final class ToolbarBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ViewGroup rootView;

  public final View caughtCryptoContent;

  /**
   * Object because bind stores a nested UserHeaderBinding here and bindCollapsing a
   * CollapsingToolbarLayout.
   */
  public final Object featuredIcon;

  public final View textView24;

  /**
   * The included header is required before the toolbar is even looked up; if it is present, its
   * own bind runs first and throws for any child the header lacks, so a failure there names the
   * header's view rather than one of these ids.
   */
  public static ToolbarBinding bind(View rootView) {
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    int id;
    missingId: {
      id = R.id.chatToolbarInclude;
      View chatToolbarInclude = ViewFinder.findChildViewById(id, rootView);
      if (chatToolbarInclude == null) {
        break missingId;
      }
      // Turns the included view into its own binding so its avatar and title views become
      // reachable from this object.
      UserHeaderBinding chatToolbarBinding = UserHeaderBinding.bind(chatToolbarInclude);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Root and content slot are both the app bar, the icon slot is the header binding, the text
      // slot is the toolbar, and the variant is 1.
      return new ToolbarBinding(appBarLayout, appBarLayout, chatToolbarBinding, toolbar, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same lookup pattern as bind, but the first required child is the collapsing toolbar; an
   * AppBarLayout root that lacks it throws with that view's resource name.
   */
  public static ToolbarBinding bindCollapsing(View rootView) {
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    int id;
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewFinder.findChildViewById(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Fills the slots like bind, except that the icon slot holds the collapsing toolbar and the
      // variant is 2.
      return new ToolbarBinding(appBarLayout, appBarLayout, collapsingToolbar, toolbar, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Variants 1 and 2 both come from the app bar factories and share the AppBarLayout cast, 0 is
    // a ConstraintLayout root, and any other value is cast to LinearLayout.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
      case 2:
        return (AppBarLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  public ToolbarBinding(ViewGroup rootView, View caughtCryptoContent, Object featuredIcon,
      View textView24, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.caughtCryptoContent = caughtCryptoContent;
    this.featuredIcon = featuredIcon;
    this.textView24 = textView24;
  }
}
