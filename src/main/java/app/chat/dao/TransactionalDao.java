package app.chat.dao;

import kotlin.coroutines.Continuation;

/**
 * Contract of the available_time table (implemented by AvailableTimeDaoImpl).
 */
public abstract class TransactionalDao {

    /**
     * Deletes every available_time row in one transaction.
     */
    abstract public Object runInTransaction(final Continuation executable);
}
