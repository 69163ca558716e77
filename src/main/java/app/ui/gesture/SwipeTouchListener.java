/*
 * Drags a view with the finger and reports each new position and opacity to a callback. It clamps
 * the position vertically and fades the view as it leaves the horizontal bounds. On release it
 * either snaps the view back inside or asks the callback to close it. startX and startY, captured
 * on ACTION_DOWN, are the touch point inside the view and are used by the later MOVE and UP
 * events. left and top keep the last reported position.
 */
package app.ui.gesture;

import android.view.MotionEvent;
import android.view.View;

import kotlin.ranges.IntRange;
import com.evrono.infoapps.ui.main.PopupPositionListener;
import androidx.core.view.GestureDetectorCompat;
import app.extensions.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final PositionCallback callback;

    public final GestureDetectorCompat doubleTapListener;

    public IntRange horizontalBounds;

    public IntRange verticalBounds;

    public float startX;

    public float startY;

    /**
     * Starts true. When false, the gesture detector gets no events and onTouch returns false, but
     * drags still move the view.
     */
    public boolean enabled;

    public int left;

    public int top;

    public SwipeTouchListener(
            PopupPositionListener callback,
            IntRange horizontalBounds,
            IntRange verticalBounds,
            GestureDetectorCompat doubleTapListener
    ) {
        this.callback = callback;
        this.horizontalBounds = horizontalBounds;
        this.verticalBounds = verticalBounds;
        this.doubleTapListener = doubleTapListener;
        this.enabled = true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.enabled) {
            this.doubleTapListener.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.startX = event.getX();
                this.startY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float alpha = 1f;
                // Raw screen coordinates minus the in-view start point give the view's new
                // top-left, so the finger stays at the same point inside the view.
                int left = (int) (event.getRawX() - this.startX);
                int top = (int) (event.getRawY() - this.startY);
                int right = left + CommonExtensionsKt.unboxOrZero(view != null ? view.getWidth() : null);
                int bottom = top + CommonExtensionsKt.unboxOrZero(view != null ? view.getHeight() : null);

                this.left = left;

                // Vertical clamp. Example: with bounds 0..1000 and height 200, a top of 900 gives
                // bottom 1100, so top becomes 1000 - 200 = 800.
                if (top < this.verticalBounds.getFirst()) {
                    top = this.verticalBounds.getFirst();
                } else if (bottom > this.verticalBounds.getLast()) {
                    top = this.verticalBounds.getLast() - CommonExtensionsKt.unboxOrZero(view != null ? view.getHeight() : null);
                }

                this.top = top;

                // Fade the view out as it is dragged past the horizontal bounds.
                if (left < this.horizontalBounds.getFirst()) {
                    float offset = Math.abs(left);
                    float divider = view != null ? view.getWidth() : 1;
                    // Example: with a first bound of 0 and width 200, left -50 gives alpha 1 - 50
                    // / 200 = 0.75. The offset is abs(left) and is not measured from the first
                    // bound.
                    alpha = 1f - (offset / divider);
                } else if (right > this.horizontalBounds.getLast()) {
                    // Example: with a last bound of 1000 and width 200, right 1100 gives offset
                    // 100 and alpha 1 - 100 / 200 = 0.5.
                    float offset = right - this.horizontalBounds.getLast();
                    float divider = view != null ? view.getWidth() : 1;
                    alpha = 1f - (offset / divider);
                }

                this.callback.moveTo(this.left, this.top, alpha);
                break;
            }

            case MotionEvent.ACTION_UP: {
                // The vertical position is not recomputed on release; snapping back reuses the top
                // stored by the last move.
                int left = (int) (event.getRawX() - this.startX);
                int right = left + CommonExtensionsKt.unboxOrZero(view != null ? view.getWidth() : null);

                // Snap back when less than half of the view is out of bounds, otherwise close.
                if (left < this.horizontalBounds.getFirst()) {
                    // Example: with width 200, left -80 is under 100, so the view snaps to the
                    // first bound at full opacity, while left -120 closes it. Integer division
                    // rounds half of an odd width down.
                    boolean shouldBack = Math.abs(left) < CommonExtensionsKt.unboxOrZero(view != null ? view.getWidth() : null) / 2;

                    if (shouldBack) {
                        this.left = this.horizontalBounds.getFirst();
                        this.callback.moveTo(this.left, this.top, 1f);
                    } else {
                        this.callback.close();
                    }
                } else if (right > this.horizontalBounds.getLast()) {
                    boolean shouldBack = Math.abs(right - this.horizontalBounds.getLast()) < CommonExtensionsKt.unboxOrZero(view != null ? view.getWidth() : null) / 2;

                    if (shouldBack) {
                        // Snapping back on the right side places the view's right edge exactly on
                        // the last bound.
                        this.left = this.horizontalBounds.getLast() - CommonExtensionsKt.unboxOrZero(view != null ? view.getWidth() : null);
                        this.callback.moveTo(this.left, this.top, 1f);
                    } else {
                        this.callback.close();
                    }
                }

                // When the view ends inside both horizontal bounds, neither branch runs and the
                // callback gets no call on release.
                break;
            }
            default: {
                break;
            }
        }

        // performClick runs for every event type that reaches here, not only on release.
        if (view != null) view.performClick();
        // Returning enabled means a disabled listener does not consume the event.
        return this.enabled;
    }

    /**
     * moveTo receives each computed position with its opacity. close is called when a release
     * leaves at least half the view's width outside a horizontal bound.
     */
    public interface PositionCallback {

        void moveTo(int left, int top, float alpha);

        void close();
    }
}
