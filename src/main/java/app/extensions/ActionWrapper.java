package app.extensions;

import functions.ZeroArgFunction;
import app.database.LambdaBase;
import app.ui.layout.Unit;

/**
 * Runs the wrapped action, drops its result and always returns Unit.
 */
public final class ActionWrapper extends LambdaBase implements ZeroArgFunction<Unit> {
    public final ZeroArgFunction<Unit> action;

    public ActionWrapper(ZeroArgFunction<Unit> zeroArgFunction) {
        super(0);
        this.action = zeroArgFunction;
    }

    @Override
    public final Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
