package personaldetails;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.base.BaseViewModel;
import app.ui.binding.FragmentPersonalDetailsBinding;

import com.evrono.infoapps.ui.main.settings.personal_detail.PersonalDetailsFragment;

/**
 * Runs when the re-enter password dialog is confirmed; the argument is the password typed there.
 */
public final class PasswordSubmitAction extends Lambda implements Function1 {
    public final PersonalDetailsFragment fragment;

    public PasswordSubmitAction(PersonalDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        String password = (String) o;
        PersonalDetailsFragment fragment = this.fragment;
        PersonalDetailsViewModel viewModel = (PersonalDetailsViewModel) fragment.getViewModel();
        FragmentPersonalDetailsBinding binding = (FragmentPersonalDetailsBinding) fragment.getBinding();
        AppCompatEditText oldPasswordField;
        Editable oldText;
        String oldValue;
        // The binding, the field or its text may be null; any of these gives an empty first name.
        if (binding != null && (oldPasswordField = binding.firstName) != null
                && (oldText = oldPasswordField.getText()) != null) {
            oldValue = oldText.toString();
        } else {
            oldValue = null;
        }
        String oldPassword = oldValue == null ? "" : oldValue;
        String newValue = null;
        // The binding is read again here, with the same null fallbacks, for the last name.
        FragmentPersonalDetailsBinding currentBinding = (FragmentPersonalDetailsBinding) fragment.getBinding();
        if (currentBinding != null) {
            AppCompatEditText newPasswordField = currentBinding.lastName;
            if (newPasswordField != null) {
                Editable newText = newPasswordField.getText();
                if (newText != null) {
                    newValue = newText.toString();
                }
            }
        }
        String newPassword = newValue == null ? "" : newValue;
        viewModel.resetState();
        // The argument order is first name, last name, then the password typed in the dialog.
        BaseViewModel.launch(viewModel, ChangePasswordTaskKt.changePasswordTask(viewModel, oldPassword, newPassword, password));
        return Unit.INSTANCE;
    }
}
