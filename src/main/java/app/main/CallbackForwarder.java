package app.main;

import com.evrono.infoapps.ui.main.MainActivity;
import functions.OneArgFunction;
import tasks.ValueConsumer;
import app.database.Intrinsics;

/**
 * Adapts a OneArgFunction to ValueConsumer.
 */
public final class CallbackForwarder implements ValueConsumer {
    public final int kind;
    public final OneArgFunction callback;

    public CallbackForwarder(int kind, OneArgFunction oneArgFunction) {
        this.kind = kind;
        this.callback = oneArgFunction;
    }

    @Override // tasks.ValueConsumer
    public final void accept(Object value) {
        // Both branches do the same thing, so kind has no effect: the value goes to callback
        // unchanged and the result is discarded.
        switch (this.kind) {
            case 0:
                String[] extraKeys = MainActivity.EXTRA_KEYS;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(value);
                break;
            default:
                String[] extraKeys2 = MainActivity.EXTRA_KEYS;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(value);
                break;
        }
    }
}
