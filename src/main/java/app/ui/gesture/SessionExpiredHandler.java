package app.ui.gesture;

import android.graphics.drawable.Drawable;

import common.ImageLoadException;
import kotlin.Unit;
import functional.ZeroArgFunction;
import imageload.ImageLoadListener;
import text.StringTrimmer;

/**
 * Runs the handler when an image load fails with a message containing "EXPIRED". Successful loads
 * are ignored.
 */
public final class SessionExpiredHandler implements ImageLoadListener<Drawable> {
    public final ZeroArgFunction<Unit> handler;

    public SessionExpiredHandler(ZeroArgFunction<Unit> handler) {
        this.handler = handler;
    }

    @Override
    public final void onReady(Object resource) {

    }

    @Override
    public final void onFailed(ImageLoadException imanageException) {

        // A null exception or a null message becomes an empty string before the check.
        String message = imanageException != null ? imanageException.getMessage() : null;

        // Only an expired load triggers the handler.
        if (StringTrimmer.contains(
                message != null ? message : "",
                "EXPIRED",
                false
        )) {
            // Runs on every matching failure. Repeats are not suppressed.
            this.handler.invoke();
        }

    }
}
