/*
 * Creates a value once from an initializer that takes one argument, using double-checked locking
 * on the volatile field.
 */
package app.integration;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public class SafeLazy<T, A> {

    public Function1<? super A, ? extends T> initializer;

    public volatile T value;

    public SafeLazy(Function1<? super A, ? extends T> initializer) {
        this.initializer = initializer;
    }

    public final T getInstance(A context) {
        T t = this.value;
        if (t != null) {
            return t;
        }
        synchronized (this) {
            T t2 = this.value;
            if (t2 == null) {
                Function1<? super A, ? extends T> initializer = this.initializer;
                t2 = initializer.invoke(context);
                this.value = t2;
                // Dropping the initializer frees whatever it holds. If it threw, nothing was
                // stored and the next call retries. The argument passed on later calls is ignored.
                this.initializer = null;
            }
            return t2;
        }
    }
}
