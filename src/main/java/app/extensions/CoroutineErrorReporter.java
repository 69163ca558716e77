/*
 * Coroutine exception handler that ignores the failing context and passes each throwable, plus an
 * object supplied at construction, to a stored two-argument callback.
 */
package app.extensions;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorReporter extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final Function2 onError;
    public final Object onComplete;

    public CoroutineErrorReporter(Function2 binaryCallback, Object binaryCallback2) {
        // The Key identifies this element as the context's exception handler, so adding it to a
        // scope routes uncaught failures here.
        super(CoroutineExceptionHandler.Key);
        this.onError = binaryCallback;
        this.onComplete = binaryCallback2;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        this.onError.invoke(throwable, this.onComplete);
    }
}
