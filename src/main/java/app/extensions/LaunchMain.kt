/*
 * Runs the block directly in the caller's scope without switching dispatcher.
 */
package app.extensions

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchMain(block: suspend CoroutineScope.() -> Unit) {
    block.invoke(this)
}
