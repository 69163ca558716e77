/*
 * Sends the remember-me token to the session's main provider, then hides loading; the block form
 * wraps this for launching.
 */
package app.security

import kotlinx.coroutines.CoroutineScope
import session.SessionHolder

suspend fun SecurityViewModel.rememberMeLogout(token: String) {
    SessionHolder.getMainProvider(context).rememberMeLogout(token)
    hideLoading()
}

/** [rememberMeLogout] as a block to launch. */
fun rememberMeLogoutBlock(viewModel: SecurityViewModel, token: String): suspend CoroutineScope.() -> Unit =
    { viewModel.rememberMeLogout(token) }
