package personaldetails;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import app.database.LambdaBase;
import app.ui.base.BaseViewModel;
import app.ui.binding.FragmentPersonalDetailsBinding;
import app.ui.layout.Unit;

import com.evrono.infoapps.ui.main.settings.personal_detail.PersonalDetailsFragment;

import functions.OneArgFunction;

/**
 * Runs when the re-enter password dialog is confirmed; the argument is the password typed there.
 */
public final class PasswordSubmitAction extends LambdaBase implements OneArgFunction {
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
        FragmentPersonalDetailsBinding binding = (FragmentPersonalDetailsBinding) fragment.binding;
        AppCompatEditText oldPasswordField;
        Editable oldText;
        String oldValue;
        // The binding, the field or its text may be null; any of these gives an empty old
        // password.
        if (binding != null && (oldPasswordField = binding.oldPasswordField) != null
                && (oldText = oldPasswordField.getText()) != null) {
            oldValue = oldText.toString();
        } else {
            oldValue = null;
        }
        String oldPassword = oldValue == null ? "" : oldValue;
        String newValue = null;
        // The binding is read again here, with the same null fallbacks, for the new password
        // field.
        FragmentPersonalDetailsBinding currentBinding = (FragmentPersonalDetailsBinding) fragment.binding;
        if (currentBinding != null) {
            AppCompatEditText newPasswordField = currentBinding.newPasswordField;
            if (newPasswordField != null) {
                Editable newText = newPasswordField.getText();
                if (newText != null) {
                    newValue = newText.toString();
                }
            }
        }
        String newPassword = newValue == null ? "" : newValue;
        viewModel.resetState();
        // The argument order is old password, new password, then the password typed in the dialog.
        BaseViewModel.launch(viewModel, new ChangePasswordTask(viewModel, oldPassword, newPassword, password, null));
        return Unit.INSTANCE;
    }
}
