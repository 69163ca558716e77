/*
 * Dismiss-only action typed for a selection dialog: the argument is cast, null-checked and
 * dismissed, and no selection is reported to anyone.
 */
package app.extensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import selectdialog.SelectDialog;

public final class DismissSheetAction2 extends Lambda implements Function1 {
   public static final DismissSheetAction2 INSTANCE = new DismissSheetAction2();

   public DismissSheetAction2() {
      super(1);
   }

   @Override
   public final Object invoke(Object dialogObject) {
      SelectDialog dialog = (SelectDialog)dialogObject;
      Intrinsics.checkNotNullParameter(dialog, "it");
      dialog.dismiss();
      return Unit.INSTANCE;
   }
}
