/*
 * Stops the parent from intercepting touches while this view is being touched, so a scrolling
 * container cannot take over the gesture.
 */
package app.extensions;

import android.view.MotionEvent;
import android.view.View;

public final class ParentTouchInterceptListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        int n = motionEvent.getAction();
        // Masking with 255 keeps only the action code; only ACTION_UP (1) lets the parent
        // intercept again.
        if ((n = n & 255) == 1) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
