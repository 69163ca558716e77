package contactdetails;

import app.database.Intrinsics;
import app.database.Lambda;
import app.ui.layout.Unit;

import dialog.DismissibleDialog;

import functions.Function1;

import selectdialog.BaseBottomSheetDialog;

/**
 * Negative-click handler of the phone chooser. It dismisses the dialog it is given.
 */
public final class DismissDialogAction extends Lambda implements Function1 {

    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a BaseBottomSheetDialog, or this cast throws ClassCastException.
        DismissibleDialog dialog = (BaseBottomSheetDialog) o;
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
