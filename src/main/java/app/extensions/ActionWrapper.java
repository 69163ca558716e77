/*
 * Adapts a Kotlin zero-argument function to a Lambda: invoke runs the wrapped action and returns
 * Unit, discarding whatever the action itself returned.
 */
package app.extensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ActionWrapper extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> action;

    public ActionWrapper(Function0<Unit> zeroArgFunction) {
        // Arity 0 tells Lambda this takes no arguments.
        super(0);
        this.action = zeroArgFunction;
    }

    @Override
    public final Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
