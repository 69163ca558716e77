package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Timer;

/**
 * Each call creates its own Timer.
 */
public final class DelayedRefreshScheduler extends Lambda implements Function0 {
    public final MainActivity activity;

    public DelayedRefreshScheduler(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // The view-model reload starts 300 ms after this call.
        new Timer().schedule(new DelayedViewModelRefreshTask(this.activity), 300L);
        return Unit.INSTANCE;
    }
}
