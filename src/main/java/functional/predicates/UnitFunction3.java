/*
 * Three-argument function that ignores its inputs and returns Unit.INSTANCE. One shared instance
 * is created at class initialization and published through the instance field.
 */
package functional.predicates;

import functions.Function3;

import runtime.Lambda;

import app.ui.layout.Unit;

public final class UnitFunction3 extends Lambda implements Function3 {

    public static final UnitFunction3 instance;

    public UnitFunction3() {
        super(3);
    }

    static {
        instance = new UnitFunction3();
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return Unit.INSTANCE;
    }
}
