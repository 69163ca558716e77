/*
 * Dialog button listener that runs its stored action and then dismisses the dialog, whichever
 * button index it receives.
 */
package app.extensions;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final Function0 positiveAction;

    public PositiveClickListener(Function0 zeroArgFunction) {
        this.positiveAction = zeroArgFunction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Function0 zeroArgFunction = this.positiveAction;
        String string = "$positiveListener";
        Intrinsics.checkNotNullParameter(zeroArgFunction, string);
        // The action runs before dismissal; if it throws, the dialog is not dismissed.
        zeroArgFunction.invoke();
        dialogInterface.dismiss();
    }
}
