/*
 * Packs a kind code and two untyped values so one object can act both as a task run by the task
 * executor and as an event sent to each listener in the registry. As a task it reads first as a
 * JobScheduler and second as a TransportContext, and returns the events the store loads for that
 * context. As an event it switches on kind to call one Callback method, casting the stored values
 * to what that branch needs.
 */
package d5;

import c7.ListenerRegistry;

import f5.TaskExecutor;

import j5.Callback;

import k6.LoadData;

import l5.DecoderStats;

import x4.TransportContext;

public final class ActionAdapter implements TaskExecutor.Task, ListenerRegistry.Event {

        /**
         * Read only by invoke, where kinds 1 to 4 have their own branch and every other value,
         * including 0, goes to onKeysRestored; execute ignores it.
         */
        public final int kind;
        public final Object first;
        public final Object second;

        public ActionAdapter(Object first, int kind, Object second) {

            this.kind = kind;
            this.first = first;
            this.second = second;

        }

        @Override
        public final Object execute() {
            JobScheduler runtime = (JobScheduler) first;
            TransportContext context = (TransportContext) second;

            return runtime.eventStore.loadEvents(context);
        }

        @Override
        public final void invoke(Object obj) {
            int kind = this.kind;
            Object second = this.second;

            switch (kind) {
                case 1:
                    ((Callback) obj).onKeysLoaded();
                    break;
                case 2:
                    ((Callback) obj).onKeysRemoved();
                    break;
                case 3:
                    // Only kind 3 reads first, which must then hold a Callback.EventTime or the
                    // cast throws ClassCastException.
                    Callback.EventTime eventTime = (Callback.EventTime) this.first;
                    LoadData loadData = (LoadData) second;

                    ((Callback) obj).onLoadDataChanged(
                            eventTime,
                            loadData
                    );
                    break;
                case 4:
                    DecoderStats stats = (DecoderStats) second;

                    Callback listener = (Callback) obj;
                    // Kind 4 makes two calls in this order, the stats before the disable notice.
                    listener.onDecoderStats(stats);
                    listener.onDecoderDisabled();
                    break;
                default:
                    ((Callback) obj).onKeysRestored();
                    break;
            }

        }

}
