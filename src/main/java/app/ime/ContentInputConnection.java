/*
 * Intercepts the IME's commitContent call on a wrapped InputConnection. It wraps the platform
 * content info in InputContentInfoCompat and offers it to a MultiListener, and it forwards to the
 * wrapped connection only when that listener declines.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Wrapper that adds support for {@link InputConnection#commitContent}.
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    public final NewsFilterViewModel listener;

    public ContentInputConnection(InputConnection target, MultiListener listener) {
        super(target, false /* mutable */);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags,
                                 Bundle opts) {
        // let the listener handle the content first, otherwise pass the call to the superclass
        final InputContentInfoCompat inputContentInfoCompat =
                inputContentInfo == null || Build.VERSION.SDK_INT < 25 ? null : new InputContentInfoCompat(new InputContentInfoCompat.PlatformInfo(inputContentInfo));
        // Below API 25, or when the IME sends no info, the listener receives a null compat object;
        // a true result skips super.commitContent entirely.
        return ((MultiListener) listener).commitContentFromIme(inputContentInfoCompat, flags, opts)
                || super.commitContent(inputContentInfo, flags, opts);
    }
}
