/*
 * Runs one upload attempt for a transport context: the event store is first cleaned up through the
 * task executor, then the active network is checked. With a connection it uploads through
 * JobScheduler.upload; without one it reschedules through RetryTask with the attempt count raised
 * by one. If the executor throws, the context is scheduled directly for the next attempt, and
 * onComplete runs in every case.
 */
package d5;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

import e5.EventStore;
import f5.TaskExecutor;
import f5.TaskExecutorException;
import x4.AutoTransportContext;
import x4.TransportContext;

public final class NetworkRetryRunnable implements Runnable {

        public final JobScheduler runtime;
        public final TransportContext transportContext;
        public final int attempt;
        public final Runnable onComplete;

        public NetworkRetryRunnable(JobScheduler runtime, AutoTransportContext transportContext, int attempt, Runnable onComplete) {

            this.runtime = runtime;
            this.transportContext = transportContext;
            this.attempt = attempt;
            this.onComplete = onComplete;

        }

        @Override
        public final void run() {

            boolean connected;
            JobScheduler runtime = this.runtime;
            TransportContext transportContext = this.transportContext;
            int attempt = this.attempt;
            Runnable onComplete = this.onComplete;
            TaskExecutor taskExecutor = runtime.taskExecutor;

            try {

                EventStore store = runtime.eventStore;
                Objects.requireNonNull(store);
                // Clean-up runs first, whether or not an upload follows.
                taskExecutor.run(new CallbackAdapter(0, store));

                // A null active network counts as disconnected, the same as a network that is not
                // connected.
                ConnectivityManager connectivityManager = (ConnectivityManager) runtime.context.getSystemService("connectivity");
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected())
                    connected = true;
                else
                    connected = false;

                // Without a connection the attempt is only rescheduled
                if (!connected)
                    taskExecutor.run(new RetryTask(runtime, transportContext, attempt));
                else
                    runtime.upload(transportContext, attempt);

            } catch (TaskExecutorException e) {

                JobScheduler scheduler = this.runtime;
                // A TaskExecutorException skips the rest of the try block and asks the work
                // scheduler for attempt + 1 directly.
                scheduler.workScheduler.schedule(this.transportContext, this.attempt + 1);

            } finally {

                // Runs after an upload, a reschedule or an exception alike.
                this.onComplete.run();

            }
        }

}
