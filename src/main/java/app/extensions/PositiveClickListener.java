package app.extensions;

import android.content.DialogInterface;

import functions.ZeroArgFunction;
import app.database.Intrinsics;

/**
 * Runs the action first, then dismisses. If the action throws, the dialog stays open.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final ZeroArgFunction positiveAction;

    public PositiveClickListener(ZeroArgFunction zeroArgFunction) {
        this.positiveAction = zeroArgFunction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        ZeroArgFunction zeroArgFunction = this.positiveAction;
        String string = "$positiveListener";
        Intrinsics.checkNotNullParameter(zeroArgFunction, string);
        zeroArgFunction.invoke();
        dialogInterface.dismiss();
    }
}
