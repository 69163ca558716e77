/*
 * Wraps the activity's splash-keeping condition so it can be used where an Observer is expected,
 * and onChanged() evaluates the condition and returns its boolean. Equality and hash code follow
 * the wrapped function, so two adapters around the same condition count as one observer.
 */
package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import app.database.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import app.ui.layout.Function;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.Observer;

public final class FunctionObserverAdapter implements Observer, FunctionBase {
    public final Function0 function;

    public FunctionObserverAdapter(MainActivity.KeepSplashCondition keepSplashCondition) {
        Intrinsics.checkNotNullParameter(keepSplashCondition, "function");
        this.function = keepSplashCondition;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer) {
            // Equal only to objects that are both an Observer and a FunctionBase holding an equal
            // function, and hashCode uses the same function, so the two stay consistent.
            return (other instanceof FunctionBase) && Intrinsics.areEqual(this.function, ((FunctionBase) other).getFunction());
        }
        return false;
    }

    @Override // app.database.FunctionBase
    public final Function<?> getFunction() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override // observers.Observer
    public final boolean onChanged() {
        // The wrapped function must return a Boolean, or the cast fails.
        return ((Boolean) this.function.invoke()).booleanValue();
    }
}
