/*
 * Throws this exception from a suspend call only after actually suspending, resuming the caller
 * with it from Dispatchers.Default.
 */
package app.net

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

suspend fun Exception.suspendAndThrow(): Unit = suspendCoroutineUninterceptedOrReturn { c ->
    Dispatchers.Default.dispatch(c.context, Runnable {
        // intercepted() makes the resume run on the caller's own dispatcher.
        c.intercepted().resumeWithException(this)
    })
    // This marker tells the caller the function suspended.
    COROUTINE_SUSPENDED
}
