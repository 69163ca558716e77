/*
 * Shared no-op zero-argument callback that always returns Unit. MessageMenuListener passes its
 * single INSTANCE as the delete dialog's cancel action.
 */
package app.navargs2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction INSTANCE;

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new EmptyAction();
    }
}
