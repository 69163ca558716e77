/*
 * Click function that setNegativeClick installs on a dialog button. It uses the clicked View only
 * for a null check, hands the owning BaseBottomSheetDialog to the caller's callback and returns
 * Unit.
 */
package selectdialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class BaseNegativeClick extends Lambda implements Function1 {
    public final Function1<BaseBottomSheetDialog, Unit> callback;
    public final BaseBottomSheetDialog dialog;

    public BaseNegativeClick(Function1<? super BaseBottomSheetDialog, Unit> function, BaseBottomSheetDialog baseBottomSheetDialog) {
        super(1);
        // The wildcard-typed function is narrowed by an unchecked cast; invoke only ever passes it
        // the dialog stored beside it.
        this.callback = (Function1<BaseBottomSheetDialog, Unit>) function;
        this.dialog = baseBottomSheetDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.callback.invoke(this.dialog);
        return Unit.INSTANCE;
    }
}
