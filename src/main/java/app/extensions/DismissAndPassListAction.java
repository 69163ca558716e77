/*
 * Click handler for a selection sheet: it closes the dialog it is given, then hands the selected
 * items to the result callback.
 */
package app.extensions;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import selectdialog.SelectDialog;

public final class DismissAndPassListAction extends Lambda implements Function1 {
   public final Function1<List<Object>, Unit> onResult;
   public final SelectDialog<Object> sheet;

   public DismissAndPassListAction(Function1<? super List<Object>, Unit> onResult, SelectDialog<Object> sheet) {
      super(1);
      this.onResult = (Function1<List<Object>, Unit>)(Function1)onResult;
      this.sheet = sheet;
   }

   @Override
   public final Object invoke(Object dialogObject) {
      SelectDialog dialog = (SelectDialog)dialogObject;
      Intrinsics.checkNotNullParameter(dialog, "it");
      // Dismissing comes first, so the result callback runs with the dialog already closed; the
      // list is read from the sheet captured at construction, not from the dialog argument.
      dialog.dismiss();
      ArrayList items = this.sheet.selectedItems;
      this.onResult.invoke(items);
      return Unit.INSTANCE;
   }
}
