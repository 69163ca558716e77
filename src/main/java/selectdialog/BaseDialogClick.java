package selectdialog;

import android.view.View;

import ag.OneArgFunction;

import app.database.Intrinsics;
import app.database.LambdaBase;

import app.extensions.DismissDialogAction2;

import app.ui.layout.Unit;

/**
 * Forwards a click to the stored callback, with this dialog as the argument. It does not dismiss
 * the dialog itself.
 */
public final class BaseDialogClick extends LambdaBase implements OneArgFunction {
    public final OneArgFunction<BaseBottomSheetDialog, Unit> callback;
    public final BaseBottomSheetDialog dialog;

    public BaseDialogClick(DismissDialogAction2 dismissDialogAction2, BaseBottomSheetDialog baseBottomSheetDialog) {
        super(1);
        this.callback = dismissDialogAction2;
        this.dialog = baseBottomSheetDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.f((View) obj, "it");
        this.callback.invoke(this.dialog);
        return Unit.a;
    }
}
