/*
 * Copies collections into arrays and runs a Callable against an s_2 from suspend code. c and d
 * walk the iterator rather than trusting size, growing the array about 1.5 times when more
 * elements arrive and trimming it when fewer do. a and b run the callable directly when db.m() and
 * db.j() are true, and otherwise on a dispatcher chosen from the coroutine context or from ab.c_2.
 */
package bg

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import m1.a0_2
import m1.s_2

object e_2 {

    /**
     * c returns this shared empty array for empty collections, so all of those callers get the
     * same instance.
     */
    @JvmField
    val a: Array<Any?> = arrayOf<Any?>()

    // Copies the collection's elements into a new array, growing it while the iterator has more.
    @JvmStatic
    fun c(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return a
        val it: Iterator<*> = collection.iterator()
        if (!it.hasNext()) return a
        var result: Array<Any?> = arrayOfNulls<Any?>(size);
        var i: Int = 0
        while (true) {
            result[i] = it.next()
            i++
            if (i >= result.size) {
                if (!it.hasNext()) return result
                val n: Int = result.size
                // Precedence makes this (n*3+1) ushr 1, about 1.5 times n: 4 becomes 6 and 10
                // becomes 15.
                var newSize: Int = n * 3 + 1 ushr 1;
                // A result not above n means overflow, so it is clamped to Int.MAX_VALUE - 2, or
                // OutOfMemoryError is thrown if the array is already that size.
                if (newSize <= n) {
                    if (n >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2;
                }
                result = result.copyOf(newSize)
            } else if (!it.hasNext()) {
                return result.copyOf(i)
            }
        }
    }

    // Fills the given array when it is large enough, else an array of the same component type.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
        val size = collection.size
        // An empty collection returns os itself, with its first slot nulled if it has one.
        if (size == 0) {
            val n: Int = os.size
            if (n > 0) os[0] = null
            return os
        }
        val it: Iterator<*> = collection.iterator()
        if (!it.hasNext()) {
            val n: Int = os.size
            if (n > 0) os[0] = null
            return os
        }
        var result: Array<Any?>
        if (size <= os.size) {
            result = os
        }
        else {
            // A too-small os is replaced by a new array of its component type, keeping the
            // caller's runtime array type.
            result = java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<Any?>
        }
        var i: Int = 0
        while (true) {
            result[i] = it.next()
            i++
            if (i >= result.size) {
                if (!it.hasNext()) return result

                val n: Int = result.size
                var newSize: Int = n * 3 + 1 ushr 1
                if (newSize <= n) {
                    if (n >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }

                result = result.copyOf(newSize);
            } else if (!it.hasNext()) {
                // When os has room left, a null marks the end: a 5-slot os with 3 elements gets
                // os[3] = null.
                if (result === os) {
                    os[i] = null
                    return os
                }
                return result.copyOf(i)
            }
        }
    }

    // Calls the callable directly inside an open transaction, else on the transaction dispatcher.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> a(db: s_2, callable: Callable<R>): R {
        if (db.m() && db.j()) return callable.call()
        val txElement = kotlin.coroutines.coroutineContext[a0_2.i]
        // A dispatcher carried by the context element under a0_2.i takes priority over
        // ab.c_2.l(db).
        val transactionDispatcher = txElement?.g ?: ab.c_2.l(db)
        return withContext(transactionDispatcher) { callable.call() }
    }

    // Like a(), but cancelling the caller also cancels the signal and the launched job.
    @JvmStatic
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun <R> b(db: s_2, inTransaction: Boolean,
                      signal: CancellationSignal, callable: Callable<R>): R {
        if (db.m() && db.j()) return callable.call()
        val txElement = kotlin.coroutines.coroutineContext[a0_2.i]
        val transactionDispatcher = txElement?.g ?:
                if (inTransaction) ab.c_2.l(db) else ab.c_2.k(db)
        return suspendCancellableCoroutine<R> { coroutine ->
            val job = GlobalScope.launch(transactionDispatcher) {
                try {
                    val result: R = callable.call()
                    if (coroutine.isActive) {
                        coroutine.resume(result)
                    }
                } catch (exception: Throwable) {
                    coroutine.resumeWithException(exception)
                }
            }
            coroutine.invokeOnCancellation {
                signal.cancel()
                job.cancel()
            }
        }
    }
}
