/*
 * Two-argument function that ignores both inputs and returns Unit.INSTANCE. Reading the
 * blank-final flag runs the static block, which builds an unused instance.
 */
package functional.predicates;

import functions.Function2;

import runtime.Lambda;

import app.ui.layout.Unit;

public final class UnitFunction2 extends Lambda implements Function2 {

    public static final int flag;

    public UnitFunction2() {
        super(2);
    }

    static {
        flag = 0;
        new UnitFunction2();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Unit.INSTANCE;
    }
}
