/*
 * Turns a DismissDialogAction2 into a one-argument click function: when invoked with the clicked
 * View, it checks that the view is non-null, calls the stored action with the stored
 * BaseBottomSheetDialog and returns Unit.
 */
package selectdialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.extensions.DismissDialogAction2;

import kotlin.Unit;

public final class BaseDialogClick extends Lambda implements Function1 {
    public final Function1<BaseBottomSheetDialog, Unit> callback;
    public final BaseBottomSheetDialog dialog;

    public BaseDialogClick(DismissDialogAction2 dismissDialogAction2, BaseBottomSheetDialog baseBottomSheetDialog) {
        super(1);
        this.callback = dismissDialogAction2;
        this.dialog = baseBottomSheetDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.callback.invoke(this.dialog);
        return Unit.INSTANCE;
    }
}
