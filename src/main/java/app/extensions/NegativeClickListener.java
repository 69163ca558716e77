package app.extensions;

import android.content.DialogInterface;

import functions.ZeroArgFunction;
import app.database.Intrinsics;

/**
 * Runs the action first, then dismisses. If the action throws, the dialog stays open.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final ZeroArgFunction negativeAction;

    public NegativeClickListener(ZeroArgFunction zeroArgFunction) {
        this.negativeAction = zeroArgFunction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        ZeroArgFunction zeroArgFunction = this.negativeAction;
        String string = "$negativeListener";
        Intrinsics.checkNotNullParameter(zeroArgFunction, string);
        zeroArgFunction.invoke();
        dialogInterface.dismiss();
    }
}
