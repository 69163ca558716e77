package app.absents.calendar;

import app.ui.layout.Unit;

import functions.ZeroArgFunction;

import app.database.LambdaBase;

/**
 * Stateless no-op callback. Share INSTANCE instead of creating new ones.
 */
public final class UnitLambda extends LambdaBase implements ZeroArgFunction {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
