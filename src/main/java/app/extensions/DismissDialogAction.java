/*
 * Stateless bottom-sheet callback that only dismisses the sheet it receives; because it holds no
 * fields, the single shared INSTANCE serves every caller.
 */
package app.extensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.app.Dialog;
import selectdialog.BaseBottomSheetDialog;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<BaseBottomSheetDialog, Unit> {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public final Unit invoke(BaseBottomSheetDialog baseBottomSheetDialog) {
        Dialog baseBottomSheetDialog2 = baseBottomSheetDialog;
        // A null sheet throws here instead of reaching dismiss.
        Intrinsics.checkNotNullParameter(baseBottomSheetDialog2, "it");
        baseBottomSheetDialog2.dismiss();
        return Unit.INSTANCE;
    }
}
