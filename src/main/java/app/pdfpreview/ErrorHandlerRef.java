/*
 * Kotlin function reference to MessengerViewModel.onError, bound to one view model so that it can
 * be passed as a two-argument error handler; invoke casts the throwable and the callback,
 * null-checks both and forwards them to onError.
 */
package app.pdfpreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandlerRef extends FunctionReference implements Function2 {
   public ErrorHandlerRef(MessengerViewModel viewModel) {
      super(2, viewModel, MessengerViewModel.class, "onError", "onError(Ljava/lang/Throwable;Lkotlin/jvm/functions/Function2;)V", 0);
   }

   @Override
   public final Object invoke(Object errorObject, Object callbackObject) {
      Throwable error = (Throwable)errorObject;
      Function2 callback = (Function2)callbackObject;
      Intrinsics.checkNotNullParameter(error, "p0");
      Intrinsics.checkNotNullParameter(callback, "p1");
      ((MessengerViewModel)this.receiver).onError(error, callback);
      return Unit.INSTANCE;
   }
}
