package personaldetails;

import app.database.LambdaBase;
import app.ui.layout.Unit;

import functions.ZeroArgFunction;

/**
 * Shared no-op, passed as the dialog's second callback in PersonalDetailsMenuCallback.
 */
public final class EmptyCallback extends LambdaBase implements ZeroArgFunction {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
