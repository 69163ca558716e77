package app.extensions;

import functions.OneArgFunction;
import app.database.LambdaBase;
import app.ui.layout.Unit;

/**
 * Drops nulls silently, so the callback only ever receives non-null strings.
 */
public final class NonNullStringConsumer extends LambdaBase implements OneArgFunction<String, Unit> {

    public final OneArgFunction<String, Unit> callback;

    public NonNullStringConsumer(OneArgFunction<? super String, Unit> oneArgFunction) {
        super(1);
        this.callback = (OneArgFunction<String, Unit>) oneArgFunction;
    }

    @Override
    public final Unit invoke(String object) {
        if (object != null) {
            this.callback.invoke(object);
        }
        return Unit.INSTANCE;
    }
}
