/*
 * Stateless negative-click handler that dismisses whatever bottom sheet dialog it is handed; the
 * single INSTANCE is shared by every caller.
 */
package contactdetails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import selectdialog.BaseBottomSheetDialog;

public final class DismissDialogAction extends Lambda implements Function1 {

    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast runs before the null check, so a non-dialog argument fails with
        // ClassCastException, while null passes the cast and is rejected by the check.
        BaseBottomSheetDialog dialog = (BaseBottomSheetDialog) o;
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
