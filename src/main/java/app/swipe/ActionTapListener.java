/*
 * Turns a confirmed single tap into running at most one swipe action, checking the callback's
 * actions in the map's insertion order against the rectangle each was last painted in. The
 * callback's GestureDetector delivers these taps only while a row is open and the touch falls
 * inside that row.
 */
package app.swipe;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ActionTapListener extends GestureDetector.SimpleOnGestureListener {
   public final SwipeToRemoveCallback callback;

   public ActionTapListener(SwipeToRemoveCallback callback) {
      this.callback = callback;
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent e) {
      Intrinsics.checkNotNullParameter(e, "e");
      // Run the first action whose drawn area contains the tap
      for (SwipeToRemoveCallback.SwipeAction it : this.callback.actions.values()) {
         // Bounds stay null until onChildDraw has painted this action, so an action that has not
         // been drawn yet can never be hit.
         RectF bounds = it.bounds;
         if (bounds != null && bounds.contains(e.getX(), e.getY())) {
            it.handler.perform();
            break;
         }
      }

      // The tap is reported as consumed even when it hits no action.
      return true;
   }
}
