package app.main;

import app.chat.handlers.LogHelper;
import app.database.LambdaBase;
import app.ui.layout.Unit;
import functions.BinaryCallback;

/**
 * Logs failures of deleteFCMToken.
 */
public final class FcmTokenDeleteErrorHandler extends LambdaBase implements BinaryCallback {
    public static final FcmTokenDeleteErrorHandler INSTANCE = new FcmTokenDeleteErrorHandler();

    public FcmTokenDeleteErrorHandler() {
        super(2);
    }

    @Override // functions.BinaryCallback
    public final Object invoke(Object first, Object second) {
        Throwable throwable = (Throwable) first;
        // The second argument must be a BinaryCallback, or the cast throws. The throwable is
        // logged under "deleteFCMToken".
        LogHelper.checkAndLog(throwable, "throwable", (BinaryCallback) second, "<anonymous parameter 1>", null, "deleteFCMToken", throwable, 1);
        return Unit.INSTANCE;
    }
}
