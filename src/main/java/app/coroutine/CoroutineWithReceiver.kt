@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs the block with the receiver on the first resume and passes the result through on the second.
class CoroutineWithReceiver(
    private val receiver: Any?,
    completion: Continuation<Any?>,
    private val block: (Any?, Continuation<Any?>) -> Any?
) : RestrictedContinuationImpl(completion) {

    /**
     * 0 before the block runs, 1 while awaiting its result, 2 when done; any further resume
     * throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failed start is rethrown before the block runs.
                result.getOrThrow()
                block(receiver, this)
            }
            1 -> {
                label = 2
                // The suspended block's result arrives here and becomes this coroutine's result.
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
