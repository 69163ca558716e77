/*
 * Fold step used by plus: merges one element into the accumulated context, dropping any earlier
 * element with the same key and keeping a continuation interceptor as the first argument of the
 * outer CombinedContext.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlusAccumulator extends Lambda implements Function2 {
    public static final PlusAccumulator instance = new PlusAccumulator();

    public PlusAccumulator() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineContext result;
        CoroutineContext acc = (CoroutineContext) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // Removing the key first lets a later element replace an earlier one; when nothing else
        // remains, the element alone is the result.
        CoroutineContext context = acc.minusKey(element.getKey());
        if (context == EmptyCoroutineContext.instance) {
            return element;
        }
        int key = ContinuationInterceptor.Key;
        // an interceptor is always kept as the outermost element
        ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(ContinuationInterceptor.ContinuationInterceptorKey.instance);
        if (interceptor == null) {
            result = new CombinedContext(element, context);
        } else {
            CoroutineContext left = context.minusKey(ContinuationInterceptor.ContinuationInterceptorKey.instance);
            if (left == EmptyCoroutineContext.instance) {
                return new CombinedContext(interceptor, element);
            }
            result = new CombinedContext(interceptor, new CombinedContext(element, left));
        }
        return result;
    }
}
