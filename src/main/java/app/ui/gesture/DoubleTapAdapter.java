/*
 * Supplies final handlers for confirmed single taps and for double taps that only check the event
 * and return true, consuming it. Subclasses therefore implement only onDoubleTapEvent.
 */
package app.ui.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public abstract class DoubleTapAdapter implements GestureDetector.OnDoubleTapListener {
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }
}
