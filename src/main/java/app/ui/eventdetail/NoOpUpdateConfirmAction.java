package app.ui.eventdetail;

import functions.ZeroArgFunction;

import app.database.LambdaBase;

import app.ui.layout.Unit;

/**
 * Shared stateless "no" action for the update-confirmation dialog. It returns Unit and does
 * nothing.
 */
public final class NoOpUpdateConfirmAction extends LambdaBase implements ZeroArgFunction {
    public static final NoOpUpdateConfirmAction INSTANCE = new NoOpUpdateConfirmAction();
    public NoOpUpdateConfirmAction() {
        super(0);
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
