/*
 * Executor task that asks the JobScheduler's work scheduler to run the transport context again
 * with the attempt number raised by one, and returns null.
 */
package d5;

import f5.TaskExecutor;
import x4.TransportContext;

public final class RetryTask implements TaskExecutor.Task {

        public final JobScheduler runtime;
        public final TransportContext transportContext;
        public final int attempt;

        public RetryTask(JobScheduler runtime, TransportContext transportContext, int attempt) {
            this.runtime = runtime;
            this.transportContext = transportContext;
            this.attempt = attempt;
        }

        @Override
        public final Object execute() {
            // Example: attempt 2 schedules attempt 3.
            this.runtime.workScheduler.schedule(this.transportContext, this.attempt + 1);
            return null;
        }

}
