/*
 * Executor task that marks a batch of events as failed in the event store, then sets the transport
 * context's next call time to the clock's current time plus the delay, and returns null.
 */
package d5;

import e5.EventStore;
import f5.TaskExecutor;
import x4.TransportContext;

public final class ScheduleEventsTask implements TaskExecutor.Task {

        public final JobScheduler runtime;
        public final Iterable events;
        public final TransportContext transportContext;
        public final long delayMillis;

        public ScheduleEventsTask(JobScheduler runtime, Iterable events, TransportContext transportContext, long delayMillis) {

            this.runtime = runtime;
            this.events = events;
            this.transportContext = transportContext;
            this.delayMillis = delayMillis;

        }

        @Override
        public final Object execute() {
            JobScheduler runtime = this.runtime;
            EventStore store = runtime.eventStore;

            // Both store calls run unconditionally, failure first, so the next call time is set
            // even when the batch is empty.
            store.recordFailure(this.events);
            // Example: a clock time of 50,000 and a delay of 30,000 give 80,000.
            long time = runtime.clock.getTime() + this.delayMillis;
            TransportContext context = this.transportContext;

            store.recordNextCallTime(time, context);
            return null;
        }

}
