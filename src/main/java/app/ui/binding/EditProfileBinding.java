/*
 * Binds a profile-editing form rooted in a ConstraintLayout: an avatar button, an avatar image,
 * and name and description fields with their wrapper layouts. bind looks up all six children
 * through the AndroidX ViewBindings helper, in a fixed order, and builds the typed variant. The
 * other constructor takes a looser set of widget types and marks variant 0, so what each field
 * actually holds depends on which constructor made the instance. getRoot ignores the variant and
 * returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

public final class EditProfileBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance binds
  public final int variant;

  public final ConstraintLayout rootView;

  public final Button btnEditAvatar;

  public final TextView tvDescription;

  public final ViewGroup tvDescriptionContainer;

  public final View civAvatar;

  public final TextView tvName;

  public final View tvNameContainer;

  /**
   * Variant 0 constructor; the description slot takes a Button, the description container a
   * RecyclerView and the avatar slot a ConstraintLayout, so readers of those fields must not
   * assume text-input widgets when the variant is 0.
   */
  public EditProfileBinding(ConstraintLayout rootView, Button btnEditAvatar, Button tvDescription,
      RecyclerView tvDescriptionContainer, ConstraintLayout civAvatar, TextView tvName,
      TextView tvNameContainer) {
    variant = 0;
    this.rootView = rootView;
    this.btnEditAvatar = btnEditAvatar;
    this.tvDescription = tvDescription;
    this.tvDescriptionContainer = tvDescriptionContainer;
    this.civAvatar = civAvatar;
    this.tvName = tvName;
    this.tvNameContainer = tvNameContainer;
  }

  /**
   * Every lookup must succeed. The order is avatar button, avatar, description, description
   * container, name, name container, and the first one missing stops the search; the root must be
   * a ConstraintLayout, since it is cast to one on success.
   */
  public static EditProfileBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so when a check breaks out of the block it still holds the
    // id that failed. If the name field is absent, for example, id equals R.id.tvName at the
    // throw.
    missingId: {
      id = R.id.btnEditAvatar;
      Button btnEditAvatar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEditAvatar == null) {
        break missingId;
      }

      id = R.id.civAvatar;
      CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextInputEditText tvDescription =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionContainer;
      TextInputLayout tvDescriptionContainer =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextInputEditText tvName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameContainer;
      TextInputLayout tvNameContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvNameContainer == null) {
        break missingId;
      }

      // Argument types are ConstraintLayout, Button, CircleImageView, TextInputEditText,
      // TextInputLayout, TextInputEditText and TextInputLayout. The first constructor needs a
      // Button in the third slot, so only the typed constructor applies, and the result is variant
      // 1.
      return new EditProfileBinding((ConstraintLayout) rootView, btnEditAvatar, civAvatar,
          tvDescription, tvDescriptionContainer, tvName, tvNameContainer);
    }
    // The numeric id becomes a readable resource name, which goes into the NullPointerException
    // message; reaching this point means no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Typed constructor that records variant 1; its argument order puts the avatar third, whereas
   * the variant 0 constructor takes the description there.
   */
  public EditProfileBinding(ConstraintLayout rootView, Button btnEditAvatar,
      CircleImageView civAvatar, TextInputEditText tvDescription,
      TextInputLayout tvDescriptionContainer, TextInputEditText tvName,
      TextInputLayout tvNameContainer) {
    variant = 1;
    this.rootView = rootView;
    this.btnEditAvatar = btnEditAvatar;
    this.civAvatar = civAvatar;
    this.tvDescription = tvDescription;
    this.tvDescriptionContainer = tvDescriptionContainer;
    this.tvName = tvName;
    this.tvNameContainer = tvNameContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
