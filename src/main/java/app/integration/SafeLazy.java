package app.integration;

import android.content.Context;

import ag.OneArgFunction;

/**
 * Lazily creates one value from a Context with double-checked locking. The volatile field lets
 * readers skip the lock once the value is set.
 */
public class SafeLazy<T, A> {

    public OneArgFunction<? super A, ? extends T> initializer;

    public volatile T value;

    public SafeLazy() {
        PlayerManagerFactory factory = PlayerManagerFactory.instance;
        this.initializer = (OneArgFunction<? super A, ? extends T>) factory;
    }

    public final Object get(Context context) {
        T t = this.value;
        if (t != null) {
            return t;
        }
        synchronized (this) {
            Object t2 = this.value;
            if (t2 == null) {
                OneArgFunction<? super A, ? extends T> initializer = this.initializer;
                // Only the Context from the first successful call is used. Later calls return the
                // stored value.
                t2 = initializer.invoke((A) context);
                this.value = (T) t2;
                // Dropping the initializer after use releases whatever it references.
                this.initializer = null;
            }
            return t2;
        }
    }
}
