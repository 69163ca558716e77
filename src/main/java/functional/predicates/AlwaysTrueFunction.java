/*
 * One-argument function that ignores its input and always returns Boolean.TRUE. It builds a single
 * shared instance at class initialization, which callers reuse.
 */
package functional.predicates;

import functions.Function1;

import runtime.Lambda;

public final class AlwaysTrueFunction extends Lambda implements Function1 {

    public static final AlwaysTrueFunction instance;

    public AlwaysTrueFunction() {
        super(1);
    }

    static {
        instance = new AlwaysTrueFunction();
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.TRUE;
    }
}
