package app.chat.dao;

/**
 * Abstract base that declares only withTransaction. The block and the result are left to
 * subclasses.
 */
public abstract class TransactionHelper {

    public abstract Object withTransaction(TransactionBlock block);

}
