package app.extensions;

import com.evrono.infoapps.ui.main.auth.login.RoleSelectedHandler;

import functions.OneArgFunction;
import app.database.Intrinsics;
import app.database.LambdaBase;
import app.ui.layout.Unit;
import selectdialog.ConfirmationDialog;

/**
 * Passes the text captured at construction to the role handler. The dialog is neither read nor
 * dismissed.
 */
public final class InvokeWithTextAction extends LambdaBase implements OneArgFunction<ConfirmationDialog, Unit> {
    public final OneArgFunction<String, Unit> callback;
    public final String text;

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
