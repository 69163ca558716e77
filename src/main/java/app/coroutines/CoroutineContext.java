/*
 * Models a context as a set of elements looked up by Key, where each Element is itself a one-entry
 * context. Merging runs through fold: plus folds the right-hand context's elements into the left
 * one, and PlusAccumulator builds the result one element at a time. The nested Defaults classes
 * hold shared bodies that implementations delegate to.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

    public interface Element extends CoroutineContext {

        public static final class ElementDefaults {
            public static <E extends Element> E get(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with equals, so get returns this element only for its own key
                // and null for any other.
                if (!Intrinsics.areEqual(element.getKey(), key)) {
                    return null;
                }
                return (E) element;
            }

            public static CoroutineContext minusKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.instance : element;
            }
        }

        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();
    }

    public interface Key<E extends Element> {
    }

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext coroutineContext);

    public static final class CoroutineContextDefaults {
        public static CoroutineContext plus(CoroutineContext $this$plus, CoroutineContext coroutineContext) {
            Intrinsics.checkNotNullParameter(coroutineContext, "context");
            // Adding the empty context returns the receiver unchanged; otherwise the fold starts
            // from the receiver, so for A.plus(B) the accumulator begins as A and each element of
            // B is added, replacing any element with the same key.
            return coroutineContext == EmptyCoroutineContext.instance ? $this$plus : (CoroutineContext) coroutineContext.fold($this$plus, PlusAccumulator.instance);
        }
    }
}
