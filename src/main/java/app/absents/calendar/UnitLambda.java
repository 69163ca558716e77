/*
 * Shared no-argument callback that does nothing and returns Unit, for places that need a Function0
 * but have no action to run.
 */
package app.absents.calendar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda implements Function0 {
    /**
     * A single instance serves every caller because the callback holds no state.
     */
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
