package app.swipe;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.ui.main.fullscreen_video.FullscreenVideoActivity;

import n0.h_2;

/**
 * Kind 0 forwards touches to a SwipeToRemoveCallback, any other kind to a FullscreenVideoActivity.
 */
public final class TouchForwarder implements View.OnTouchListener {
   /**
    * kind decides how target is cast in onTouch. A target of any other type throws
    * ClassCastException there.
    */
   public final int kind;
   public final Object target;

   public TouchForwarder(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      switch (this.kind) {
         case 0:
            SwipeToRemoveCallback callback = (SwipeToRemoveCallback) this.target;
            Intrinsics.checkNotNullParameter(callback, "this$0");
            // A negative swipedPosition means no row is held open, so the touch passes straight
            // through.
            if (callback.swipedPosition < 0) {
               return false;
            } else {
               int x = (int) motionEvent.getRawX();
               int y = (int) motionEvent.getRawY();
               Point point = new Point(x, y);
               RecyclerView.ViewHolder holder = callback.recyclerView.H(callback.swipedPosition);
               View swpItem = holder != null ? holder.g : null;
               Rect itemRect = new Rect();
               if (swpItem != null) {
                  swpItem.getGlobalVisibleRect(itemRect);
               }
               // Only ACTION_DOWN (0), ACTION_UP (1) and ACTION_MOVE (2) are handled. Cancel and
               // pointer events are ignored.
               if (motionEvent.getAction() == 0 || motionEvent.getAction() == 1 || motionEvent.getAction() == 2) {
                  // Only the vertical span is tested. If no holder is found, the rect stays all
                  // zero and the open row is closed.
                  if (itemRect.top < point.y && itemRect.bottom > point.y) {
                     callback.gestureDetector.onTouchEvent(motionEvent);
                  } else {
                     callback.pendingRemovals.offerUnique(callback.swipedPosition);
                     callback.swipedPosition = -1;
                     callback.notifyPendingRemovals();
                  }
               }

               // Returning false lets the RecyclerView keep handling every event.
               return false;
            }
         default:
            FullscreenVideoActivity activity = (FullscreenVideoActivity) this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            h_2 gh = (h_2) activity.gestureHelper.getValue();
            gh.a(motionEvent);
            return false;
      }
   }
}
