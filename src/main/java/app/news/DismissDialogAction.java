/*
 * Stateless one-argument callback that dismisses the bottom sheet dialog it receives and returns
 * Unit; one shared instance serves every caller.
 */
package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import selectdialog.BaseBottomSheetDialog;

public final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        BaseBottomSheetDialog dialog = (BaseBottomSheetDialog) obj;
        // A null dialog throws here before dismiss is reached.
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
