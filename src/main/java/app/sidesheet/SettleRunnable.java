/*
 * Deferred step that, when run, fetches the view from behavior.o and passes it with targetState
 * and false to behavior.t.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable implements Runnable {
   public final SideSheetBehavior behavior;
   public final int targetState;

   public SettleRunnable(SideSheetBehavior behavior, int targetState) {
      this.behavior = behavior;
      this.targetState = targetState;
   }

   @Override
   public final void run() {
      SideSheetBehavior behavior = this.behavior;
      View view = (View) behavior.o.get();
      // Nothing happens if behavior.o yields null.
      if (view != null) {
         behavior.t(view, this.targetState, false);
      }
   }
}
