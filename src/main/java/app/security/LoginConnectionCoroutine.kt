/*
 * Logs in through the session's main provider, then hides loading. On success it stores the app
 * id, user id and login in the session and posts a token to message; otherwise it posts an error
 * string to errorMessage.
 */
package app.security

import com.evrono.infoapps.models.Login
import com.evrono.ka802800048782.R
import kotlinx.coroutines.CoroutineScope
import session.SessionHolder

suspend fun SecurityViewModel.loginConnection(username: String, password: String) {
    // The result is cast to Login, so any other return type throws; the role string is admin or
    // parent, taken from the session.
    val response = SessionHolder.getMainProvider(context).updateProfile(username, password, session.token.isEmpty(), if (session.isAdmin) "admin" else "parent", session.deviceId) as Login
    hideLoading()

    if (response.success == "1") {
        if (session.username.isNotEmpty() && session.username != username) {
            //elimino utenti salvati se provo a loggare con un utente diverso da quello salvato.
            session.setStoredUsers(users = listOf())
        }
        session.setAppId(appId = response.appId)
        session.setUserId(userId = response.id)
        session.saveLogin(auth = response)

        // With no stored token, the server's rememberToken is posted, and only when it is not
        // null.
        if (session.token.isEmpty()) {
            response.rememberToken?.run {
                message.value = this
            }
        } else {
            message.value = session.token //salvo il token precedente
        }
    } else {
        errorMessage.value = context.getString(R.string.fingerprint_error)
    }
}

/** [loginConnection] as a block to launch (SecurityViewModel.launchRequest). */
fun loginConnectionBlock(viewModel: SecurityViewModel, username: String, password: String): suspend CoroutineScope.() -> Unit =
    { viewModel.loginConnection(username, password) }
