@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Runs the block with the receiver on the first resume and passes the result through on the second.
class CoroutineWithReceiverAndContext(
    completion: Continuation<Any?>, context: CoroutineContext, private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?
) : ContinuationImpl(completion, context) {

    /**
     * 0 before the block runs, 1 while awaiting its result, 2 when done; any further resume
     * throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failed start is rethrown, so the block never runs with the given context.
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
