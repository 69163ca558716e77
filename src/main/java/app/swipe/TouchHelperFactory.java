/*
 * Builds the callback's ItemTouchHelper: invoke returns a new helper bound to the stored callback.
 * Wrapped in Kotlin's lazy, it runs once, and later reads reuse that helper.
 */
package app.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class TouchHelperFactory extends Lambda<ItemTouchHelper> implements Function0<ItemTouchHelper> {
   public final SwipeToRemoveCallback callback;

   public TouchHelperFactory(SwipeToRemoveCallback callback) {
      super(0);
      this.callback = callback;
   }

   @Override
   public final ItemTouchHelper invoke() {
      return new ItemTouchHelper(this.callback);
   }
}
