package app.extensions;

import com.evrono.infoapps.models.Associations;

import functions.OneArgFunction;
import app.database.Intrinsics;
import app.database.LambdaBase;
import app.ui.layout.Unit;
import selectdialog.ConfirmationDialog;

/**
 * Passes the association captured at construction to the callback. The dialog is neither read nor
 * dismissed.
 */
public final class SelectAssociationAction extends LambdaBase implements OneArgFunction<ConfirmationDialog, Unit> {
    public final OneArgFunction<Associations, Unit> callback;
    public final Associations association;

    public SelectAssociationAction(OneArgFunction<? super Associations, Unit> oneArgFunction, Associations associations) {
        super(1);
        this.callback = (OneArgFunction<Associations, Unit>) oneArgFunction;
        this.association = associations;
    }

    @Override
    public final Unit invoke(ConfirmationDialog confirmationDialog) {
        Intrinsics.checkNotNullParameter(confirmationDialog, "it");
        this.callback.invoke(this.association);
        return Unit.INSTANCE;
    }
}
