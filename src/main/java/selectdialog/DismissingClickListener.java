/*
 * Row click function for ConfirmationDialog. It checks that the clicked View is non-null,
 * dismisses the dialog first and only then calls the row's callback with it, so the callback runs
 * after the sheet has been told to close.
 */
package selectdialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DismissingClickListener extends Lambda implements Function1 {
    public final ConfirmationDialog dialog;
    public final Function1<ConfirmationDialog, Unit> callback;

    public DismissingClickListener(ConfirmationDialog dialog, Function1<? super ConfirmationDialog, Unit> function) {
        super(1);
        this.dialog = dialog;
        this.callback = (Function1<ConfirmationDialog, Unit>) function;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        ConfirmationDialog dialog = this.dialog;
        dialog.dismiss();
        this.callback.invoke(dialog);
        return Unit.INSTANCE;
    }
}
