package app.extensions;

import functions.OneArgFunction;
import app.database.LambdaBase;
import app.ui.layout.Unit;

/**
 * Drops nulls, so the callback only ever receives non-null objects.
 */
public final class NonNullConsumer extends LambdaBase implements OneArgFunction<Object, Unit> {
    public final OneArgFunction<Object, Unit> callback;

    public NonNullConsumer(OneArgFunction<Object, Unit> oneArgFunction) {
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
