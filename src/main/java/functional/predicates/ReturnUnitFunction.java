/*
 * One-argument function that ignores its input and returns Unit.INSTANCE. Reading the blank-final
 * flag runs the static block, which builds an unused instance.
 */
package functional.predicates;

import functions.Function1;

import runtime.Lambda;

import app.ui.layout.Unit;

public final class ReturnUnitFunction extends Lambda implements Function1 {

    public static final int flag;

    public ReturnUnitFunction() {
        super(1);
    }

    static {
        flag = 0;
        new ReturnUnitFunction();
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
