package selectdialog;

import android.view.View;

import ag.OneArgFunction;

import app.database.Intrinsics;
import app.database.LambdaBase;

import app.ui.layout.Unit;

public final class DismissingClickListener extends LambdaBase implements OneArgFunction {
    public final ConfirmationDialog dialog;
    public final OneArgFunction<ConfirmationDialog, Unit> callback;

    public DismissingClickListener(ConfirmationDialog dialog, OneArgFunction<? super ConfirmationDialog, Unit> function) {
        super(1);
        this.dialog = dialog;
        this.callback = (OneArgFunction<ConfirmationDialog, Unit>) function;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.f((View) obj, "it");
        // The dialog is dismissed before the callback runs, so the callback always receives a
        // dialog that has already been dismissed.
        ConfirmationDialog dialog = this.dialog;
        dialog.dismiss();
        this.callback.invoke(dialog);
        return Unit.a;
    }
}
