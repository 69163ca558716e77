/*
 * ConfirmationDialog callback that passes an Associations value captured at construction to a
 * consumer, using the dialog only for a null check; it does not dismiss the dialog.
 */
package app.extensions;

import com.evrono.infoapps.models.Associations;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import selectdialog.ConfirmationDialog;

public final class SelectAssociationAction extends Lambda<Unit> implements Function1<ConfirmationDialog, Unit> {
    public final Function1<Associations, Unit> callback;
    public final Associations association;

    public SelectAssociationAction(Function1<? super Associations, Unit> oneArgFunction, Associations associations) {
        super(1);
        // The cast narrows a consumer declared for any supertype of Associations so it can be
        // stored and called with the captured value.
        this.callback = (Function1<Associations, Unit>) oneArgFunction;
        this.association = associations;
    }

    @Override
    public final Unit invoke(ConfirmationDialog confirmationDialog) {
        Intrinsics.checkNotNullParameter(confirmationDialog, "it");
        this.callback.invoke(this.association);
        return Unit.INSTANCE;
    }
}
