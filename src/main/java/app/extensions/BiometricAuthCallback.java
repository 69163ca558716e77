/*
 * Adapts androidx BiometricPrompt results to two no-argument callbacks: an authentication error
 * runs onError, a successful match runs onSuccess, and a single failed attempt runs nothing, so
 * the prompt stays open and keeps listening.
 */
package app.extensions;

import androidx.biometric.BiometricPrompt;

import com.evrono.infoapps.ui.main.FingerprintErrorAction;
import com.evrono.infoapps.ui.main.FingerprintSuccessAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
   public final Function0<Unit> onError;
   public final Function0<Unit> onSuccess;

   public BiometricAuthCallback(FingerprintErrorAction onError, FingerprintSuccessAction onSuccess) {
      this.onError = onError;
      this.onSuccess = onSuccess;
   }

   @Override
   public void onAuthenticationError(int errorCode, CharSequence errString) {
      // The error code and message are checked but not passed on, so the callback learns only that
      // an error occurred.
      Intrinsics.checkNotNullParameter(errString, "errString");
      this.onError.invoke();
   }

   @Override
   public void onAuthenticationFailed() {
   }

   @Override
   public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
      Intrinsics.checkNotNullParameter(result, "result");
      this.onSuccess.invoke();
   }
}
