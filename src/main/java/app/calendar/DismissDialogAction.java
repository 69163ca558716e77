/*
 * Shared one-argument callback that closes the bottom-sheet dialog passed to it. The argument must
 * be a BaseBottomSheetDialog, or the cast throws ClassCastException.
 */
package app.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import selectdialog.BaseBottomSheetDialog;

public final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();
    @Override
    public final Object invoke(Object p) {
        BaseBottomSheetDialog dialog = (BaseBottomSheetDialog) p;
        dialog.dismiss();
        return Unit.INSTANCE;
    }
    public DismissDialogAction() {
        super(1);
    }
}
