package app.extensions;

import functions.OneArgFunction;
import app.database.Intrinsics;
import app.database.LambdaBase;
import app.ui.layout.Unit;
import dialog.DismissibleDialog;
import selectdialog.SelectDialog;

/**
 * Shared stateless callback that only dismisses the select dialog. No selection is read or
 * reported.
 */
public final class DismissSheetAction extends LambdaBase implements OneArgFunction<SelectDialog<Object>, Unit> {
    public static final DismissSheetAction INSTANCE = new DismissSheetAction();

    public DismissSheetAction() {
        super(1);
    }

    @Override
    public final Unit invoke(SelectDialog<Object> selectDialog) {
        DismissibleDialog object = selectDialog;
        Intrinsics.checkNotNullParameter(object, "it");
        object.dismiss();
        return Unit.INSTANCE;
    }
}
