/*
 * Key for a subtype E of a base element type B, keeping a cast function and the root key of its
 * chain of base keys.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    /**
     * Example: for a key C built on B, which is built on a plain key A, this is A, because B
     * already stored A as its own topmostKey.
     */
    public final CoroutineContext.Key<?> topmostKey;
    public final Function1<CoroutineContext.Element, E> safeCast;

    public CoroutineKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // nested keys all resolve to the outermost base key
        this.topmostKey = baseKey instanceof CoroutineKey ? ((CoroutineKey) baseKey).topmostKey : baseKey;
    }
}
