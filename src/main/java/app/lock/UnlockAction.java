/*
 * Success callback for the lock screen: it gets the fragment's view model as a LockViewModel and
 * posts true to its unlock result.
 */
package app.lock;

import com.evrono.infoapps.ui.main.lock.LockFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnlockAction extends Lambda implements Function0 {
   public final LockFragment fragment;

   public UnlockAction(LockFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      LockViewModel lockViewModel = (LockViewModel)this.fragment.getViewModel();
      // postValue may be called from any thread; observers receive the value later on the main
      // thread.
      lockViewModel.unlockResult.postValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
