/*
 * Base class for a context made of one element whose key is fixed at construction; folding visits
 * only this element, and lookup, removal and merging reuse the shared defaults in
 * CoroutineContext.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineContextElement implements CoroutineContext.Element {
    public final CoroutineContext.Key<?> key;

    public CoroutineContextElement(CoroutineContext.Key<?> key) {
        this.key = key;
    }

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(r, this);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return (E) ElementDefaults.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return ElementDefaults.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return CoroutineContextDefaults.plus(this, coroutineContext);
    }

    @Override
    public final Key<?> getKey() {
        return key;
    }
}
