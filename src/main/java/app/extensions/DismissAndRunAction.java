/*
 * Bottom-sheet callback that runs a stored zero-argument action and then dismisses the sheet it
 * was invoked with.
 */
package app.extensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.app.Dialog;
import selectdialog.BaseBottomSheetDialog;

public final class DismissAndRunAction extends Lambda<Unit> implements Function1<BaseBottomSheetDialog, Unit> {
    public final Function0<Unit> action;

    public DismissAndRunAction(Function0<Unit> zeroArgFunction) {
        super(1);
        this.action = zeroArgFunction;
    }

    @Override
    public final Unit invoke(BaseBottomSheetDialog baseBottomSheetDialog) {
        Dialog baseBottomSheetDialog2 = baseBottomSheetDialog;
        Intrinsics.checkNotNullParameter(baseBottomSheetDialog2, "it");
        // The action runs before dismiss, so it still sees the sheet open; if the action throws,
        // dismiss is never reached and the sheet stays open.
        this.action.invoke();
        baseBottomSheetDialog2.dismiss();
        return Unit.INSTANCE;
    }
}
