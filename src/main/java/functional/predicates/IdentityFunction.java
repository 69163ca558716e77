/*
 * One-argument function that returns its argument unchanged. flag is assigned in the static block,
 * so it is not a compile-time constant, and reading it runs that block.
 */
package functional.predicates;

import functions.Function1;

import runtime.Lambda;

public final class IdentityFunction extends Lambda<Object> implements Function1<Object, Object> {

    public static final int flag;

    public IdentityFunction() {
        super(1);
    }

    static {
        flag = 0;
        new IdentityFunction();
    }

    @Override
    public final Object invoke(Object obj) {
        return obj;
    }
}
