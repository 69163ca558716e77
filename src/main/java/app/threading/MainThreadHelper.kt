/*
 * Builds Handlers whose messages are asynchronous, so Looper sync barriers do not hold them back,
 * and wraps one for the main looper in a coroutine HandlerDispatcher. createHandler uses
 * Handler.createAsync on API 28 and above. Below that it tries the hidden (Looper, Callback,
 * boolean) constructor through reflection and falls back to an ordinary Handler.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

/**
 * Any exception while building the dispatcher is swallowed, which leaves it null.
 */
private val mainThreadHandler: HandlerDispatcher? = runCatching {
    HandlerContext(createHandler(Looper.getMainLooper()))
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        // createAsync is static, so the reflective call passes null as its receiver.
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    }
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            java.lang.Boolean.TYPE
        )
    } catch (e: NoSuchMethodException) {
        // Without the hidden async constructor just use a plain Handler
        return Handler(looper)
    }
    // Passes a null callback and true for the async flag.
    return constructor.newInstance(looper, null, true)
}
