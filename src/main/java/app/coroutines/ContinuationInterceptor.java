/*
 * Contract for a context element that wraps a continuation into a dispatched one and releases it
 * later; contexts find it through the singleton key declared below.
 */
package app.coroutines;

import continuations.ContinuationImpl;

import kotlinx.coroutines.internal.DispatchedContinuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    /**
     * initKey returns a constant, so this is 0; the context lookups in PlusAccumulator use
     * ContinuationInterceptorKey.instance, not this int.
     */
    int Key = initKey();

    static int initKey() {
        return 0;
    }

    DispatchedContinuation interceptContinuation(ContinuationImpl continuation);

    void releaseContinuation(Continuation<?> continuation);

    final class ContinuationInterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final ContinuationInterceptor.ContinuationInterceptorKey instance = new ContinuationInterceptor.ContinuationInterceptorKey();
    }
}
