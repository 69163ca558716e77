package app.ui.eventdetail;

import functions.ZeroArgFunction;

import app.database.LambdaBase;

import app.ui.layout.Unit;

/**
 * Shared stateless "no" action for the delete-confirmation dialog. It returns Unit and does
 * nothing.
 */
public final class NoOpDeleteConfirmAction extends LambdaBase implements ZeroArgFunction {
    public static final NoOpDeleteConfirmAction INSTANCE = new NoOpDeleteConfirmAction();
    public NoOpDeleteConfirmAction() {
        super(0);
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
