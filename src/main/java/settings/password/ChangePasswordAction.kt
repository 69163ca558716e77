package settings.password

import app.settings.editRegistration
import com.evrono.ka802800048782.R
import kotlinx.coroutines.CoroutineScope

/**
 * Changes the password (logins/editregistrationv2 with the current one); the server's answer, or
 * the success text, goes to [PasswordViewModel.errorMessage].
 */
fun changePasswordAction(viewModel: PasswordViewModel, currentPassword: String, newPassword: String): suspend CoroutineScope.() -> Unit = {
    val response = viewModel.editRegistration(currentPassword = currentPassword, password = newPassword)
    viewModel.hideLoading()
    viewModel.errorMessage.value = response.message.ifEmpty {
        viewModel.context.getString(if (response.isSuccessful) R.string.account_settings_password_changed else R.string.unknown_error)
    }
}
