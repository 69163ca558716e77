/*
 * Adapts a Kotlin one-argument function to LiveData's Observer and implements FunctionAdapter, so
 * wrappers are equal when their wrapped functions are equal, with hashCode taken from the function
 * to match.
 */
package app.extensions;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;

public final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 observer;

    public LiveDataObserverWrapper(Function1 oneArgFunction) {
        this.observer = oneArgFunction;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = object instanceof Observer;
        boolean result = false;
        // The other object must be both an Observer and a FunctionAdapter, and then only the
        // delegates are compared; e.g. a different adapter class wrapping the same function also
        // counts as equal.
        if (bl && object instanceof FunctionAdapter) {
            Function<?> delegate = ((FunctionAdapter) object).getFunctionDelegate();
            result = Intrinsics.areEqual(this.observer, delegate);
        }
        return result;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.observer;
    }

    @Override
    public final int hashCode() {
        return this.observer.hashCode();
    }

    @Override
    public final void onChanged(Object object) {
        this.observer.invoke(object);
    }
}
