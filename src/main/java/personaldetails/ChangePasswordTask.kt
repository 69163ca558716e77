package personaldetails

import app.settings.editRegistration
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the first and last name (logins/editregistrationv2), confirmed with the current password;
 * on success the names are stored and [PersonalDetailsViewModel.passwordState] tells the screen.
 */
fun changePasswordTask(viewModel: PersonalDetailsViewModel, firstName: String, lastName: String, password: String): suspend CoroutineScope.() -> Unit = {
    val response = viewModel.editRegistration(firstName = firstName, lastName = lastName, currentPassword = password)
    viewModel.hideLoading()
    if (response.isSuccessful) {
        viewModel.profileStore().prefs.edit().putString("first_name", firstName).putString("last_name", lastName).apply()
        viewModel.passwordState.value = response.message
    } else {
        viewModel.messageEvent.value = response.message
    }
}
