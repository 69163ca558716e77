/*
 * Supplies the lazy adapter for SelectDialog: on first request it builds one SelectAdapter from
 * the dialog's multiple flag, with the dialog as its selection listener.
 */
package selectdialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SelectAdapterFactory extends Lambda implements Function0 {
    public final SelectDialog<Object> dialog;

    public SelectAdapterFactory(SelectDialog<Object> selectDialog) {
        super(0);
        this.dialog = selectDialog;
    }

    @Override
    public final Object invoke() {
        SelectDialog<Object> selectDialog = this.dialog;
        return new SelectAdapter(selectDialog.multiple, selectDialog);
    }
}
