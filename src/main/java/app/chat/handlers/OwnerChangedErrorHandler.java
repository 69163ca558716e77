/*
 * Singleton error callback for owner-change work: it null-checks both arguments and logs the
 * Throwable with the message "onOwnerChanged".
 */
package app.chat.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OwnerChangedErrorHandler extends Lambda implements Function2 {
    public static final OwnerChangedErrorHandler INSTANCE = new OwnerChangedErrorHandler();

    public OwnerChangedErrorHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LogHelper.checkAndLog((Throwable) p1, "e", (Function2) p2, "<anonymous parameter 1>", null, "onOwnerChanged", (Throwable) p1, 1);
        return Unit.INSTANCE;
    }
}
