/*
 * String-typed twin of NonNullConsumer: null strings are dropped, and any other string, even an
 * empty one, reaches the callback.
 */
package app.extensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NonNullStringConsumer extends Lambda<Unit> implements Function1<String, Unit> {

    public final Function1<String, Unit> callback;

    public NonNullStringConsumer(Function1<? super String, Unit> oneArgFunction) {
        super(1);
        // The cast only narrows the declared wildcard; a callback accepting a supertype of String
        // accepts any String.
        this.callback = (Function1<String, Unit>) oneArgFunction;
    }

    @Override
    public final Unit invoke(String object) {
        if (object != null) {
            this.callback.invoke(object);
        }
        return Unit.INSTANCE;
    }
}
