package selectdialog;

import android.view.View;

import ag.OneArgFunction;

import app.database.Intrinsics;
import app.database.LambdaBase;

import app.ui.layout.Unit;

/**
 * Click handler for the negative button. Unlike the confirmation rows it never dismisses the
 * dialog, so closing is left to the callback.
 */
public final class BaseNegativeClick extends LambdaBase implements OneArgFunction {
    public final OneArgFunction<BaseBottomSheetDialog, Unit> callback;
    public final BaseBottomSheetDialog dialog;

    public BaseNegativeClick(OneArgFunction<? super BaseBottomSheetDialog, Unit> function, BaseBottomSheetDialog baseBottomSheetDialog) {
        super(1);
        this.callback = (OneArgFunction<BaseBottomSheetDialog, Unit>) function;
        this.dialog = baseBottomSheetDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.f((View) obj, "it");
        this.callback.invoke(this.dialog);
        return Unit.a;
    }
}
