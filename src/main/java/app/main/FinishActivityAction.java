/*
 * Closes the captured activity by calling finish() when invoked. This callback keeps a reference
 * to that activity for as long as it is held.
 */
package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public FinishActivityAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
