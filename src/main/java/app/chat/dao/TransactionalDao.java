package app.chat.dao;

public abstract class TransactionalDao {

    /**
     * Subclasses decide how the given executable is run.
     */
    abstract public Object runInTransaction(final TransactionBody executable);
}
