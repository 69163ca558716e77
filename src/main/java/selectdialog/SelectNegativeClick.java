/*
 * Click function that SelectDialog.setNegativeClick attaches to its negative button. It
 * null-checks the clicked View, passes the SelectDialog, not the view, to the caller's function
 * and returns Unit.
 */
package selectdialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SelectNegativeClick extends Lambda implements Function1 {
    public final Function1<SelectDialog<Object>, Unit> callback;
    public final SelectDialog<Object> dialog;

    public SelectNegativeClick(Function1<? super SelectDialog<Object>, Unit> function, SelectDialog<Object> selectDialog) {
        super(1);
        // The double cast narrows the wildcard type without a check; the function only ever
        // receives the stored dialog.
        this.callback = (Function1<SelectDialog<Object>, Unit>) (Function1) function;
        this.dialog = selectDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.callback.invoke(this.dialog);
        return Unit.INSTANCE;
    }
}
