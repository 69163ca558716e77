/*
 * A Glide request listener that runs a given callback when an image load fails with a message
 * containing "EXPIRED". In every other case it does nothing.
 */
package app.ui.gesture;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SessionExpiredHandler implements RequestListener<Drawable> {
    public final Function0<Unit> handler;

    public SessionExpiredHandler(Function0<Unit> handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false leaves the result unhandled here, so Glide still updates the target as
        // usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException imanageException, Object model, Target<Drawable> target, boolean isFirstResource) {

        String message = imanageException != null ? imanageException.getMessage() : null;

        // Only an expired load triggers the handler.
        if (StringsKt.contains(
                message != null ? message : "",
                "EXPIRED",
                false
        )) {
            this.handler.invoke();
        }
        // Returns false even after running the handler, so Glide still applies its normal failure
        // handling to the target.
        return false;
    }
}
