/*
 * Stateless SelectDialog callback that dismisses the dialog it is given and nothing else, shared
 * through one INSTANCE since there is no per-use state.
 */
package app.extensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.app.Dialog;
import selectdialog.SelectDialog;

public final class DismissSheetAction extends Lambda<Unit> implements Function1<SelectDialog<Object>, Unit> {
    public static final DismissSheetAction INSTANCE = new DismissSheetAction();

    public DismissSheetAction() {
        super(1);
    }

    @Override
    public final Unit invoke(SelectDialog<Object> selectDialog) {
        Dialog object = selectDialog;
        // Rejects a null dialog before dismissing.
        Intrinsics.checkNotNullParameter(object, "it");
        object.dismiss();
        return Unit.INSTANCE;
    }
}
