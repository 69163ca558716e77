package app.main;

import app.database.LambdaBase;
import app.ui.layout.Unit;
import functions.ZeroArgFunction;

/**
 * Shared no-op. Use INSTANCE rather than creating new instances.
 */
public final class EmptyCallback extends LambdaBase implements ZeroArgFunction {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
