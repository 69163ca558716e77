/*
 * One-argument function that always returns null. Reading the blank-final flag runs the static
 * block, which builds an instance and discards it.
 */
package functional.predicates;

import functions.Function1;

import runtime.Lambda;

public final class ReturnNullFunction extends Lambda implements Function1 {

    public static final int flag;

    public ReturnNullFunction() {
        super(1);
    }

    static {
        flag = 0;
        new ReturnNullFunction();
    }

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
