package selectdialog;

import ag.ZeroArgFunction;

import app.database.LambdaBase;

/**
 * Creates the dialog's adapter lazily. It reads the multiple flag when invoked, not when
 * constructed.
 */
public final class SelectAdapterFactory extends LambdaBase implements ZeroArgFunction {
    public final SelectDialog<Object> dialog;

    public SelectAdapterFactory(SelectDialog<Object> selectDialog) {
        super(0);
        this.dialog = selectDialog;
    }

    @Override
    public final Object e() {
        SelectDialog<Object> selectDialog = this.dialog;
        return new SelectAdapter(selectDialog.multiple, selectDialog);
    }
}
