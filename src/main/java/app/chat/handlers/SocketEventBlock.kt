package app.chat.handlers

import kotlinx.coroutines.CoroutineScope

/**
 * A socket handler's (or a view model's) work as the Java callers hand it to launchWithErrorHandler
 * and BaseViewModel.launch: the object is the suspend block run with the coroutine's scope.
 */
abstract class SocketEventBlock : suspend (CoroutineScope) -> Unit
