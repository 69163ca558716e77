/*
 * Zero-argument callback that does nothing and returns Unit, kept as one static INSTANCE.
 * MessageMenuListener passes it as the resend dialog's cancel action.
 */
package app.navargs2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyCallbackAction extends Lambda implements Function0 {

    public static final EmptyCallbackAction INSTANCE;

    public EmptyCallbackAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new EmptyCallbackAction();
    }
}
