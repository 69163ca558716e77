/*
 * Text watcher shared by the password fields. After every edit it shows the fragment's done item
 * only when no tracked field is empty. It also clears the errors that PasswordMenuProvider sets on
 * the confirm and new password layouts. Before the menu exists, the item is null, so only the
 * errors are cleared.
 */
package settings.password;

import android.text.Editable;
import android.view.MenuItem;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import app.extensions.CommonExtensionsKt;

import com.evrono.ka802800048782.databinding.FragmentPasswordBinding;

import app.ui.gesture.TextWatcherAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.evrono.infoapps.ui.main.settings.password.PasswordFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class PasswordTextWatcher extends TextWatcherAdapter {

    public final PasswordFragment fragment;

    public final ArrayList<EditText> passwordFields;

    public PasswordTextWatcher(PasswordFragment passwordFragment, ArrayList<EditText> arrayList) {
        this.fragment = passwordFragment;
        this.passwordFields = arrayList;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout = null;
        Intrinsics.checkNotNullParameter(editable, "s");
        MenuItem menuItem = this.fragment.menuItem;
        if (menuItem != null) {
            // The done action is shown only when no field is empty
            ArrayList<EditText> fields = this.passwordFields;
            Boolean allFilled = null;
            // A null field list leaves allFilled null rather than true or false, and that null is
            // passed to isTrue as it is.
            if (fields != null) {
                boolean hasEmpty = false;
                // An empty list finds no empty field, so allFilled becomes true. For fields "a"
                // and "", the second has length 0, so the loop stops, allFilled is false and the
                // item stays hidden.
                if (!fields.isEmpty()) {
                    Iterator<EditText> iterator = fields.iterator();
                    while (iterator.hasNext()) {
                        CharSequence text = iterator.next().getText();
                        Intrinsics.checkNotNullExpressionValue(text, "it.text");
                        if (text.length() == 0) {
                            hasEmpty = true;
                            break;
                        }
                    }
                }
                allFilled = !hasEmpty;
            }
            menuItem.setVisible(CommonExtensionsKt.isTrue(allFilled));
        }
        // Errors are cleared on any edit in any tracked field, so a stale mismatch or compliance
        // error disappears as soon as the user types.
        FragmentPasswordBinding passwordBinding = (FragmentPasswordBinding) this.fragment.getBinding();
        TextInputLayout textInputLayout2 = passwordBinding != null ? passwordBinding.confirmPasswordLayout : null;
        if (textInputLayout2 != null) {
            textInputLayout2.setError(null);
        }
        FragmentPasswordBinding passwordBinding2 = (FragmentPasswordBinding) this.fragment.getBinding();
        if (passwordBinding2 != null) {
            textInputLayout = passwordBinding2.newPasswordLayout;
        }
        if (textInputLayout != null) {
            textInputLayout.setError(null);
        }
    }
}
