package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import app.database.LambdaBase;
import app.ui.layout.Unit;
import functions.ZeroArgFunction;

import java.util.Timer;

/**
 * Each call creates its own Timer.
 */
public final class DelayedRefreshScheduler extends LambdaBase implements ZeroArgFunction {
    public final MainActivity activity;

    public DelayedRefreshScheduler(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        // The view-model reload starts 300 ms after this call.
        new Timer().schedule(new DelayedViewModelRefreshTask(this.activity), 300L);
        return Unit.INSTANCE;
    }
}
