package selectdialog;

import android.view.View;

import ag.OneArgFunction;

import app.database.Intrinsics;
import app.database.LambdaBase;

import app.ui.layout.Unit;

/**
 * Passes the select dialog to the positive-button callback. It never dismisses the dialog, so the
 * callback decides whether it closes.
 */
public final class SelectPositiveClick extends LambdaBase implements OneArgFunction {
    public final OneArgFunction<SelectDialog<Object>, Unit> callback;
    public final SelectDialog<Object> dialog;

    public SelectPositiveClick(OneArgFunction<? super SelectDialog<Object>, Unit> function, SelectDialog<Object> selectDialog) {
        super(1);
        this.callback = (OneArgFunction<SelectDialog<Object>, Unit>) (OneArgFunction) function;
        this.dialog = selectDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.f((View) obj, "it");
        this.callback.invoke(this.dialog);
        return Unit.a;
    }
}
