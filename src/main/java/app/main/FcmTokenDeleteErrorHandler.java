package app.main;

import app.chat.handlers.LogHelper;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logs failures of deleteFCMToken.
 */
public final class FcmTokenDeleteErrorHandler extends Lambda implements Function2 {
    public static final FcmTokenDeleteErrorHandler INSTANCE = new FcmTokenDeleteErrorHandler();

    public FcmTokenDeleteErrorHandler() {
        super(2);
    }

    @Override // functions.Function2
    public final Object invoke(Object first, Object second) {
        Throwable throwable = (Throwable) first;
        // The second argument must be a Function2, or the cast throws. The throwable is
        // logged under "deleteFCMToken".
        LogHelper.checkAndLog(throwable, "throwable", (Function2) second, "<anonymous parameter 1>", null, "deleteFCMToken", throwable, 1);
        return Unit.INSTANCE;
    }
}
