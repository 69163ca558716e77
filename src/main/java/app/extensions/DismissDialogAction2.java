/*
 * Stateless one-argument action that casts its argument to a bottom-sheet dialog, null-checks it
 * and dismisses it; because it holds no state, the shared INSTANCE can be reused wherever a plain
 * dismiss handler is needed.
 */
package app.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import selectdialog.BaseBottomSheetDialog;

public final class DismissDialogAction2 extends Lambda implements Function1 {
   public static final DismissDialogAction2 INSTANCE = new DismissDialogAction2();

   public DismissDialogAction2() {
      super(1);
   }

   @Override
   public final Object invoke(Object dialogObject) {
      BaseBottomSheetDialog dialog = (BaseBottomSheetDialog)dialogObject;
      Intrinsics.checkNotNullParameter(dialog, "it");
      dialog.dismiss();
      return Unit.INSTANCE;
   }
}
