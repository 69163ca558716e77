/*
 * View model for the lock screen, adding to the base view model one LiveData that holds the unlock
 * outcome; the unlock action posts true to it.
 */
package app.lock;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LockViewModel extends BaseViewModel {
   public final MutableLiveData<Boolean> unlockResult = new MutableLiveData<>();

   public LockViewModel(Application app) {
      super(app);
      Intrinsics.checkNotNullParameter(app, "app");
   }
}
