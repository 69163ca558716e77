/*
 * When invoked, schedules a single association reload on the activity's view model 300 ms later,
 * on a background timer thread.
 */
package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Timer;
import java.util.TimerTask;

public final class DelayedRefreshScheduler extends Lambda implements Function0 {
    public final MainActivity activity;

    public DelayedRefreshScheduler(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Passing true makes the timer thread a daemon, so a pending refresh does not keep the
        // process alive.
        final Timer timer = new Timer(true);
        final TimerTask refreshTask = new DelayedViewModelRefreshTask(this.activity);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    refreshTask.run();
                } finally {
                    // Cancelling in finally ends the timer's thread after its single run, even if
                    // the refresh throws.
                    timer.cancel();
                }
            }
        }, 300L);
        return Unit.INSTANCE;
    }
}
