/*
 * ConfirmationDialog callback that hands a string fixed at construction to a handler, using the
 * dialog only for a null check; it does not dismiss the dialog.
 */
package app.extensions;

import com.evrono.infoapps.ui.main.auth.login.RoleSelectedHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import selectdialog.ConfirmationDialog;

public final class InvokeWithTextAction extends Lambda<Unit> implements Function1<ConfirmationDialog, Unit> {
    public final Function1<String, Unit> callback;
    public final String text;

    /**
     * The string comes first and the handler second, the reverse of the field order.
     */
    public InvokeWithTextAction(String string, RoleSelectedHandler roleSelectedHandler) {
        super(1);
        this.callback = roleSelectedHandler;
        this.text = string;
    }

    @Override
    public final Unit invoke(ConfirmationDialog confirmationDialog) {
        Intrinsics.checkNotNullParameter(confirmationDialog, "it");
        this.callback.invoke(this.text);
        return Unit.INSTANCE;
    }
}
