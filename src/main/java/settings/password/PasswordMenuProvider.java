/*
 * Menu provider for the password screen. On creation it inflates a single done item, stores it on
 * the fragment and hides it. When that item is selected, it checks in order that the new and
 * confirm texts match and then that the new password is valid, and only then starts the
 * change-password action on the view model. Each read goes back to the fragment's binding, where a
 * missing binding, field or text yields null.
 */
package settings.password;

import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

import app.support.ExtensionsKt;

import app.ui.base.BaseViewModel;

import com.evrono.ka802800048782.databinding.FragmentPasswordBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evrono.infoapps.ui.main.settings.password.PasswordFragment;
import com.evrono.ka802800048782.R;

import androidx.core.view.MenuProvider;

public final class PasswordMenuProvider implements MenuProvider {

    public final PasswordFragment fragment;

    public PasswordMenuProvider(PasswordFragment passwordFragment) {
        this.fragment = passwordFragment;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        AppCompatEditText editText;
        Editable text;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = "";
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Any other item returns false, so it is left to other menu handlers; the done item always
        // returns true, even when validation fails.
        if (menuItem.getItemId() != R.id.action_done) {
            return false;
        }
        FragmentPasswordBinding passwordBinding = (FragmentPasswordBinding) this.fragment.getBinding();
        // Null texts compare equal under areEqual. Two missing fields therefore pass the match
        // check and go on to the validity check.
        String obj = (passwordBinding == null || (editText = passwordBinding.newPasswordInput) == null || (text = editText.getText()) == null) ? null : text.toString();
        FragmentPasswordBinding passwordBinding2 = (FragmentPasswordBinding) this.fragment.getBinding();
        if (!(passwordBinding2 == null || (editText = passwordBinding2.confirmPasswordInput) == null || (text = editText.getText()) == null)) {
            str = text.toString();
        }
        // On a mismatch only the confirm layout gets an error. For example, new "abc" and confirm
        // "abd" fail here, and no validity check or request follows.
        if (!Intrinsics.areEqual(obj, str)) {
            FragmentPasswordBinding passwordBinding3 = (FragmentPasswordBinding) this.fragment.getBinding();
            TextInputLayout textInputLayout = passwordBinding3 != null ? passwordBinding3.confirmPasswordLayout : null;
            if (textInputLayout != null) {
                textInputLayout.setError(this.fragment.getString(R.string.registration_password_confirmation_not_same_error));
            }
        } else {
            FragmentPasswordBinding passwordBinding4 = (FragmentPasswordBinding) this.fragment.getBinding();
            // The validity check reads the new password from the binding again instead of reusing
            // the value read above.
            if (!ExtensionsKt.isValidPassword((passwordBinding4 == null || (editText = passwordBinding4.newPasswordInput) == null || (text = editText.getText()) == null) ? null : text.toString())) {
                FragmentPasswordBinding passwordBinding5 = (FragmentPasswordBinding) this.fragment.getBinding();
                TextInputLayout textInputLayout2 = passwordBinding5 != null ? passwordBinding5.newPasswordLayout : null;
                if (textInputLayout2 != null) {
                    textInputLayout2.setError(this.fragment.getString(R.string.registration_password_not_compliant_error));
                }
            } else {
                PasswordViewModel passwordViewModel = (PasswordViewModel) this.fragment.getViewModel();
                FragmentPasswordBinding passwordBinding6 = (FragmentPasswordBinding) this.fragment.getBinding();
                // A missing current password becomes "". A missing new password likewise falls
                // back to "" through str4, so the action never receives null.
                if (!(passwordBinding6 == null || (editText = passwordBinding6.currentPasswordInput) == null || (text = editText.getText()) == null)) {
                    str2 = text.toString();
                }
                if (str2 == null) {
                    str2 = "";
                }
                FragmentPasswordBinding passwordBinding7 = (FragmentPasswordBinding) this.fragment.getBinding();
                if (!(passwordBinding7 == null || (editText = passwordBinding7.newPasswordInput) == null || (text = editText.getText()) == null)) {
                    str3 = text.toString();
                }
                if (str3 != null) {
                    str4 = str3;
                }
                passwordViewModel.getClass();
                // Loading is shown before the action is launched, so it appears while the change
                // runs.
                passwordViewModel.showLoading();
                BaseViewModel.launch(passwordViewModel, ChangePasswordActionKt.changePasswordAction(passwordViewModel, str2, str4));
            }
        }
        return true;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_done, menu);
        // The item is stored on the fragment so that PasswordTextWatcher can show it. It starts
        // hidden until every tracked field has text.
        this.fragment.menuItem = menu.findItem(R.id.action_done);
        MenuItem menuItem = this.fragment.menuItem;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }
}
