package app.extensions;

import functions.OneArgFunction;
import functions.ZeroArgFunction;
import app.database.Intrinsics;
import app.database.LambdaBase;
import app.ui.layout.Unit;
import dialog.DismissibleDialog;
import selectdialog.BaseBottomSheetDialog;

/**
 * Runs the action before dismissing, so a throwing action leaves the sheet open.
 * DialogResultAction dismisses first.
 */
public final class DismissAndRunAction extends LambdaBase implements OneArgFunction<BaseBottomSheetDialog, Unit> {
    public final ZeroArgFunction<Unit> action;

    public DismissAndRunAction(ZeroArgFunction<Unit> zeroArgFunction) {
        super(1);
        this.action = zeroArgFunction;
    }

    @Override
    public final Unit invoke(BaseBottomSheetDialog baseBottomSheetDialog) {
        DismissibleDialog baseBottomSheetDialog2 = baseBottomSheetDialog;
        Intrinsics.checkNotNullParameter(baseBottomSheetDialog2, "it");
        this.action.invoke();
        baseBottomSheetDialog2.dismiss();
        return Unit.INSTANCE;
    }
}
