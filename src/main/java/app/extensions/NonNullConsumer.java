/*
 * Wraps a one-argument callback so null inputs are dropped; non-null values pass on unchanged, and
 * the wrapper returns Unit whatever the callback returns.
 */
package app.extensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NonNullConsumer extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function1<Object, Unit> callback;

    public NonNullConsumer(Function1<Object, Unit> oneArgFunction) {
        super(1);
        this.callback = oneArgFunction;
    }

    @Override
    public final Unit invoke(Object object) {
        if (object != null) {
            this.callback.invoke(object);
        }
        return Unit.INSTANCE;
    }
}
