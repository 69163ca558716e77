package app.login

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The request of [LoginViewModel.login]: logins/loginnewv2 with the e-mail, the password, the
 * remember-me choice, the role ("admin"/"parent", when the server asked for one) and the
 * association picked from the list.
 */
class LoginTask(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String,
    private val remember: Boolean,
    private val role: String?,
    private val appId: String?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        loginConnection(viewModel, email, password, remember, role ?: "", appId ?: "")
}
