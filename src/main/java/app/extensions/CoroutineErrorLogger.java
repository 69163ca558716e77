package app.extensions;

import functions.BinaryCallback;
import app.coroutines.CoroutineContext;
import app.coroutines.CoroutineContextElement;
import coroutines.CoroutineExceptionHandler;

/**
 * Forwards every uncaught throwable to onError together with onComplete. The coroutine context is
 * ignored.
 */
public final class CoroutineErrorLogger extends CoroutineContextElement implements CoroutineExceptionHandler {
    public final BinaryCallback onError;
    public final BinaryCallback onComplete;

    public CoroutineErrorLogger(BinaryCallback binaryCallback, BinaryCallback binaryCallback2) {
        super(CoroutineExceptionHandler.Key.INSTANCE);
        this.onError = binaryCallback;
        this.onComplete = binaryCallback2;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        this.onError.invoke(throwable, this.onComplete);
    }
}
