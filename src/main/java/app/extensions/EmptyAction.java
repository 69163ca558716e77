package app.extensions;

import functions.ZeroArgFunction;
import app.database.LambdaBase;
import app.ui.layout.Unit;

/**
 * Shared no-op for callers that require a callback.
 */
public final class EmptyAction extends LambdaBase implements ZeroArgFunction<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
