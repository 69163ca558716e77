/*
 * Carries a JobScheduler, a TransportContext and a delay so it can run as an executor task or be
 * sent as a registry event. As a task it stores the clock's current time plus the delay as the
 * context's next call time and returns null. As an event it only calls onSessionReleased and
 * ignores the stored values.
 */
package d5;

import c7.ListenerRegistry;

import f5.TaskExecutor;

import j5.Callback;

import x4.TransportContext;

public final class DelayedScheduleTask implements TaskExecutor.Task, ListenerRegistry.Event {

        public final Object runtime;
        public final Object transportContext;
        public final long delayMillis;

        public DelayedScheduleTask(Object runtime, Object transportContext, long delayMillis) {

            this.runtime = runtime;
            this.transportContext = transportContext;
            this.delayMillis = delayMillis;

        }

        @Override
        public final Object execute() {
            JobScheduler scheduler = (JobScheduler) this.runtime;
            TransportContext context = (TransportContext) this.transportContext;

            // Example: a clock time of 10,000 and a delay of 5,000 store 15,000; a negative delay
            // gives an earlier time.
            long timestamp = scheduler.clock.getTime() + this.delayMillis;
            scheduler.eventStore.recordNextCallTime(timestamp, context);
            return null;
        }

        @Override
        public final void invoke(Object obj) {
            ((Callback) obj).onSessionReleased();
        }

}
