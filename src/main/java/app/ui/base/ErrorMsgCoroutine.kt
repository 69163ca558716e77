package app.ui.base

import kotlinx.coroutines.CoroutineScope

/**
 *
 * @param block is the same code we could write inside [CoroutineScope.launch] call code block.
 */
suspend fun CoroutineScope.errorMsgCoroutine(block: suspend CoroutineScope.() -> Unit) {
    // Runs block directly in the caller's scope; exceptions propagate to the caller.
    block()
}
