/*
 * Runs when fingerprint authentication reports an error: it clears the lock screen's error text,
 * asks the lock fragment to reset its fingerprint handling, then logs the event.
 */
package app.lock;

import android.widget.TextView;

import com.evrono.ka802800048782.databinding.FragmentLockBinding;

import com.evrono.infoapps.ui.main.lock.LockFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.Logger2;

public final class FingerprintErrorAction extends Lambda implements Function0 {
   public final LockFragment fragment;

   public FingerprintErrorAction(LockFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      LockFragment fragment = this.fragment;
      FragmentLockBinding binding = fragment.getLockBinding();
      // Either the binding or its text view may be null; clearing is skipped in that case, while
      // the reset and the log still run.
      if (binding != null) {
         TextView errorText = binding.errorText;
         if (errorText != null) {
            errorText.setText((CharSequence)"");
         }
      }

      fragment.resetFingerprint();
      Logger2.log("Fingerprint", "Something went wrong", (Throwable)null, 4);
      return Unit.INSTANCE;
   }
}
