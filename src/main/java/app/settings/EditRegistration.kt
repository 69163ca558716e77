package app.settings

import app.ui.base.BaseViewModel
import com.evrono.infoapps.network.api.responses.StandardResponse
import session.SessionHolder

/**
 * logins/editregistrationv2 for the logged-in user: first and last name, current and new password;
 * an empty one is left as it is. The stored app language goes with every request (app_language).
 */
suspend fun BaseViewModel.editRegistration(
    firstName: String = "",
    lastName: String = "",
    currentPassword: String = "",
    password: String = ""
): StandardResponse =
    SessionHolder.getMainProvider(context).fetchDirectory(firstName, lastName, currentPassword, password) as StandardResponse
