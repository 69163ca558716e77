/*
 * Completion callback for a SelectDialog: it dismisses the dialog it is handed, then passes the
 * first entry of the captured dialog's selectedItems to the listener, or null when nothing is
 * selected.
 */
package app.extensions;

import kotlin.jvm.functions.Function1;
import app.calendar.FilterSelectionListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.app.Dialog;
import kotlin.collections.CollectionsKt;
import selectdialog.SelectDialog;

public final class DialogResultAction extends Lambda<Unit> implements Function1<SelectDialog<Object>, Unit> {
    public final Function1<Object, Unit> callback;
    public final SelectDialog<Object> dialog;

    public DialogResultAction(FilterSelectionListener filterSelectionListener, SelectDialog selectDialog) {
        super(1);
        this.callback = (Function1<Object, Unit>) (Function1) filterSelectionListener;
        this.dialog = selectDialog;
    }

    @Override
    public final Unit invoke(SelectDialog<Object> selectDialog) {
        Dialog object = selectDialog;
        Intrinsics.checkNotNullParameter(object, "it");
        object.dismiss();
        // The selection is read from the dialog stored at construction, while dismissal uses the
        // argument; an empty selection yields null from firstOrNull.
        Object selected = CollectionsKt.firstOrNull(this.dialog.selectedItems);
        this.callback.invoke(selected);
        return Unit.INSTANCE;
    }
}
